package com.draverel.ehcpa.core.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * A pie chart that keeps no hold on touches: unlike CanTouchLineChart it never asks its parents
 * not to intercept, so a swipe over it still turns the pager.
 */
public class NoRequestPieChart extends PieChart {

    public NoRequestPieChart(Context context) {
        super(context);
    }

    public NoRequestPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
