// Stand-in for MPAndroidChart's ComponentBase (com.github.PhilJay:MPAndroidChart, not served by Maven Central).
package com.github.mikephil.charting.components;

/**
 * A part of a chart that can be switched on or off.
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
