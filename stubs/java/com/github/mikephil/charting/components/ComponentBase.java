// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), for the JVM host (Robolectric):
// a part of a chart (axis, legend) that can be switched off.
package com.github.mikephil.charting.components;

public class ComponentBase {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
