/*
 * Calendar decorator that puts a fixed-color dot under each day found in the list given at
 * construction. EcgHistoryActivity uses it for days with records of result type 1. Unlike
 * EventDecorator, it also marks future days.
 */
package com.draverel.ehcpa.section.patient.controller.activity.ecg;

import android.graphics.Color;

import com.draverel.ehcpa.core.utils.CommonUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.ArrayList;

public class NormalEventDecorator implements DayViewDecorator {

    private ArrayList<CalendarDay> enableList;
    private EcgHistoryActivity ctx;

    /**
     * Decorate a specific date for the calendar
     *
     * @param enableArrayList days that should be decorated
     */
    public NormalEventDecorator(ArrayList<CalendarDay> enableArrayList, EcgHistoryActivity ecgHistoryActivity) {

        // The caller's list is kept by reference, not copied, and each check is a linear contains
        // scan.
        this.enableList = enableArrayList;
        ctx = ecgHistoryActivity;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return enableList.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(CommonUtils.dip2px(ctx, 2), Color.parseColor("#87C4E7")));
    }
}
