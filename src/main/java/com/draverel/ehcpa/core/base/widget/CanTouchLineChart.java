package com.draverel.ehcpa.core.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.LineChart;

/**
 * A line chart inside a pager or a scrolling page: while a finger is on it, its parents may not
 * take the touch, so dragging and zooming move the chart, not the page.
 */
public class CanTouchLineChart extends LineChart {

    public CanTouchLineChart(Context context) {
        super(context);
    }

    public CanTouchLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            parent.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP
                    && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
