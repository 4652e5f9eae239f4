/*
 * Checks EnableDecorator's day test alone, with a plain Application in place of the app's own. The
 * decorator gets an empty day list. shouldDecorate must be true for tomorrow and false for today
 * and for a day a month back, so only future days are decorated.
 */
package com.draverel.ehcpa.section.patient.controller.activity.ecg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;

/** The ECG calendar greys out the days still to come, and only those. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnableDecoratorTest {

    @Test
    public void disablesOnlyDaysAfterNow() {
        EnableDecorator decorator = new EnableDecorator(new ArrayList<CalendarDay>());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);

        // Calendar.add rolls into the next month or year at a month's end, so tomorrow is always a
        // valid day.
        assertTrue(decorator.shouldDecorate(CalendarDay.from(tomorrow)));
        assertFalse(decorator.shouldDecorate(CalendarDay.today()));
        assertFalse(decorator.shouldDecorate(CalendarDay.from(lastMonth)));
    }
}
