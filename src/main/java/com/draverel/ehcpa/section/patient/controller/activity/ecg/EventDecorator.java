/*
 * Calendar decorator that puts a small fixed-color dot under days from the given collection,
 * except days after the current moment. EcgHistoryActivity uses it for days whose records have an
 * unknown result type.
 */
package com.draverel.ehcpa.section.patient.controller.activity.ecg;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.draverel.ehcpa.core.utils.CommonUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

public class EventDecorator implements DayViewDecorator {

    private int color;
    private HashSet<CalendarDay> dates;
    private Context ctx;

    /**
     * Marks the given days that are not in the future with a grey dot
     *
     * @param color    stored color value
     * @param dateList days that should be decorated
     */
    public EventDecorator(int color, Collection<CalendarDay> dateList, Context ctx) {

        this.color = color;
        this.ctx = ctx;
        // The days are copied into a HashSet, so each check is a hash lookup through CalendarDay's
        // equals and hashCode, and later changes to the caller's collection do not reach this
        // decorator.
        dates = new HashSet<CalendarDay>(dateList);

    }

    /**
     * Last day that passed the future check; decorate only logs it.
     */
    private CalendarDay day;

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        Date date = new Date(System.currentTimeMillis());
        // Future days are never marked, even when they are in the set.
        if(day.getDate().after(date)) {
            return false;
        } else {
            this.day = day;
            return dates.contains(day);
        }
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The dot radius is 2 dp converted to pixels for the context's screen density.
        view.addSpan(new DotSpan(CommonUtils.dip2px(ctx, 2), Color.parseColor("#A3A3A3")));
        Log.e("Test", "add");
        Log.e("Test", "circle size" + dates.hashCode());
        Log.e("test", "should decorate day:" + day);
    }
}
