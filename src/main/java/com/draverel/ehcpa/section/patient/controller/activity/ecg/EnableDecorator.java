/*
 * Calendar decorator that disables each day lying after the current moment. The decision depends
 * only on the clock, not on the stored list.
 */
package com.draverel.ehcpa.section.patient.controller.activity.ecg;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.ArrayList;
import java.util.Date;

public class EnableDecorator implements DayViewDecorator {

    private ArrayList<CalendarDay> enableList;

    /**
     * Disables all days after the current time
     *
     * @param enableArrayList stored list of days
     */
    public EnableDecorator(ArrayList<CalendarDay> enableArrayList) {

        this.enableList = enableArrayList;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // The clock is read on each call, so which days count as future changes with time whenever
        // the calendar asks again.
        Date date = new Date(System.currentTimeMillis());
        return (day.getDate().after(date));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
    }
}
