/*
 * Checks, under Robolectric, how the ECG history screen spreads one month of stored records over
 * its day pages. The test writes six records straight into a named Realm and hands that Realm to
 * the application. It then opens the history for patient p1, steps the calendar back one month and
 * reads each page's list through the pager's adapter. A record lands on the page of its
 * measure_time's day of month, so a page index is always that day minus one.
 */
package com.draverel.ehcpa.section.patient.controller.activity.ecg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.draverel.ehcpa.Jobs;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.section.patient.model.entity.RealmPatientEcgObject;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The ECG history shows a month as one page per day: each of the patient's stored records is
 * listed on the page of its day of month, from the month's first minute to its last, and other
 * patients' records are not.
 */
@RunWith(RobolectricTestRunner.class)
public class EcgHistoryDayPagesTest {

    @Rule
    public final Jobs.Screens screens = new Jobs.Screens();

    @Test
    public void recordsGoToThePageOfTheirDay() throws Exception {
        UserApplication app = (UserApplication) RuntimeEnvironment.getApplication();
        // A separately named Realm keeps these records apart from other tests' stores, and it is
        // set on the application before the activity is built, so it is in place when setup runs.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(app).name("ecg-days").build());
        app.setRealmInstance(realm);
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // Builds last month's "year-month-" prefix for the time strings; Calendar months count
        // from 0, hence the +1, so a MONTH of 0 formats as "01".
        String month = String.format("%d-%02d-", lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH) + 1);
        store(app, realm, "e1", "p1", month + "03 08:30:00");
        store(app, realm, "e2", "p1", month + "03 20:05:00");
        store(app, realm, "e3", "p1", month + "17 12:00:00");
        // e4 shares the 3rd with e1 and e2 but belongs to p2, so the page of the 3rd must still
        // count only two records.
        store(app, realm, "e4", "p2", month + "03 09:00:00");
        int last = lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        // e5 and e6 sit one minute inside the month's first and last minute, testing both edges;
        // last is the month's length, 28 to 31.
        store(app, realm, "e5", "p1", month + "01 00:01:00");
        store(app, realm, "e6", "p1", month + last + " 23:58:00");

        EcgHistoryActivity activity = Robolectric.buildActivity(EcgHistoryActivity.class,
                new Intent().putExtra("huid", "p1")).setup().get();
        ((MaterialCalendarView) activity.findViewById(R.id.calendarView)).goToPrevious();
        // Idling the main looper runs whatever the calendar's month change posted before the pager
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        PagerAdapter days = ((ViewPager) activity.findViewById(R.id.vp_ecghistory)).getAdapter();
        // One page per day, so the page count equals the month's length.
        assertEquals(last, days.getCount());
        // Page index is day minus one: page 2 is the 3rd (e1 and e2), 16 the 17th (e3), 0 the 1st
        // (e5), last - 1 the last day (e6), and 9, the 10th, has none.
        assertEquals(2, records(days, activity, 2));
        assertEquals(1, records(days, activity, 16));
        assertEquals(1, records(days, activity, 0));
        assertEquals(1, records(days, activity, last - 1));
        assertEquals(0, records(days, activity, 9));
    }

    /** Stores a record as the history screen does after fetching it: with its patient and time. */
    private static void store(UserApplication app, Realm realm, String huid, String patient, String time)
            throws Exception {
        // Parses the record from JSON as the fetched data would arrive; file_url is made per
        // record by prefixing "f" to its huid.
        RealmPatientEcgObject record = new Gson().fromJson("{\"huid\":\"" + huid + "\",\"measure_time\":\""
                + time + "\",\"result_type\":1,\"bmp\":72,\"file_url\":\"f" + huid + "\"}", RealmPatientEcgObject.class);
        // The owning patient and the epoch-millis date are not in the JSON, so they are set
        // through the Realm setters; date parses the same time string with the application's date
        // format.
        record.realmSet$ownHuid(patient);
        record.realmSet$date(app.getSdf().parse(time).getTime());
        realm.copyToRealmOrUpdate(record);
    }

    /**
     * A page with records comes back from instantiateItem as a ListView; any other view counts as
     * zero records.
     */
    private static int records(PagerAdapter days, EcgHistoryActivity activity, int page) {
        Object view = days.instantiateItem(new FrameLayout(activity), page);
        return view instanceof ListView ? ((ListView) view).getAdapter().getCount() : 0;
    }
}
