/*
 * Lazily creates one shared instance with double-checked locking on a volatile field and forwards
 * logout calls to whichever GlobalNavigationHandler was last registered; with none registered the
 * call is dropped.
 */
package com.lorriza.android.utils;

import com.lorriza.android.ui.interfaces.GlobalNavigationHandler;

public class GlobalNavigator {

    private static volatile GlobalNavigator instance;

    private GlobalNavigationHandler handler = null;

    private GlobalNavigator() {}

    public static GlobalNavigator getGlobalNavigatorInstance() {
        if(instance == null) {
            synchronized (GlobalNavigator.class) {
                if(instance == null) {
                    instance = new GlobalNavigator();
                }
            }
        }
        return instance;
    }

    public void registerHandler(GlobalNavigationHandler handler) {
        this.handler = handler;
    }

    public void unregisterHandler() {
        handler = null;
    }

    public void logout(String expiredToken) {
        // Reads the field once so an unregister between the null check and the call cannot cause a
        // NullPointerException.
        GlobalNavigationHandler current = handler;
        if(current != null) {
            current.logout(expiredToken);
        }
    }
}
