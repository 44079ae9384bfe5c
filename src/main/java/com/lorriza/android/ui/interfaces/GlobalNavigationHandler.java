/*
 * Single callback that logs out and receives a serial number string.
 */
package com.lorriza.android.ui.interfaces;

public interface GlobalNavigationHandler {
    void logout(String serialNumber);
}
