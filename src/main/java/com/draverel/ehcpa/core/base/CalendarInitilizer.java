/*
 * Gives a calendar view one fixed setup: 35 by 50 dp tiles, a height that follows the row count of
 * the shown month, single-date selection, and the given month-change and date-select listeners.
 */
package com.draverel.ehcpa.core.base;

import android.support.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

public class CalendarInitilizer {
    public static void init(MaterialCalendarView mCalendarView, @NonNull OnMonthChangedListener monthChangedListener, @NonNull OnDateSelectedListener dateSelectedListener) {
        mCalendarView.canScrollVertically(5);
        mCalendarView.setTileHeightDp(35);
        mCalendarView.setTileWidthDp(50);
        mCalendarView.setDynamicHeightEnabled(true);
        mCalendarView.setOnDateChangedListener(dateSelectedListener);
        MaterialCalendarView.showDecoratedDisabled(MaterialCalendarView.SHOW_NONE);
        mCalendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        // Days outside the current month are drawn only when a decorator has marked them disabled.
        mCalendarView.setShowOtherDates(MaterialCalendarView.SHOW_DECORATED_DISABLED);
        mCalendarView.setOnMonthChangedListener(monthChangedListener);
    }
}
