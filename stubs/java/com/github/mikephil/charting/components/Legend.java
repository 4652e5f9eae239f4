// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), for the JVM host (Robolectric):
// the legend settings of a chart (kept; the stand-in drawing shows no legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendDirection {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }

    public enum LegendPosition {
        BELOW_CHART_LEFT, BELOW_CHART_RIGHT
    }

    private LegendDirection mDirection = LegendDirection.LEFT_TO_RIGHT;
    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
    private boolean mWordWrapEnabled;

    public void setDirection(LegendDirection direction) {
        mDirection = direction;
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }
}
