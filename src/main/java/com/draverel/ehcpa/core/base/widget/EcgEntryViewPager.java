package com.draverel.ehcpa.core.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the research statistics (day, week, month). Drags on its line charts stay with the
 * charts, which ask it not to intercept them (see CanTouchLineChart).
 */
public class EcgEntryViewPager extends ViewPager {

    public EcgEntryViewPager(Context context) {
        super(context);
    }

    public EcgEntryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
