package com.draverel.ehcpa.core.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The day pager under the ECG calendar: one page per day of the month, swiped left and right.
 */
public class DirectionViewPager extends ViewPager {

    public DirectionViewPager(Context context) {
        super(context);
    }

    public DirectionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
