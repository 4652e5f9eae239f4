/*
 * Puts a small colored dot under calendar days that appear in a given list: the calendar asks
 * shouldDecorate about each day and applies decorate to the days that match.
 */
package com.draverel.ehcpa.section.patient.controller.activity.ecg;

import android.graphics.Color;

import com.draverel.ehcpa.core.utils.CommonUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.ArrayList;

public class DangerEventDecorator implements DayViewDecorator {

    private ArrayList<CalendarDay> dangerList;
    private EcgHistoryActivity ctx;

    public DangerEventDecorator(ArrayList<CalendarDay> dangers, EcgHistoryActivity context) {
        dangerList = dangers;
        ctx = context;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Membership uses CalendarDay equality, so an empty list decorates no day.
        return dangerList.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The dot radius is 2dp converted to pixels, with the activity as context.
        view.addSpan(new DotSpan(CommonUtils.dip2px(ctx, 2.0F), Color.parseColor("#FE9586")));
    }
}
