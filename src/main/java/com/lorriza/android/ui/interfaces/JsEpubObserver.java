/*
 * Receives the gesture and scrolling flags that JsEpubInterface gets from the page.
 */
package com.lorriza.android.ui.interfaces;

public interface JsEpubObserver {
    void onGesturesEnabled(boolean bool);

    void onScrollingEnabled(boolean bool);
}
