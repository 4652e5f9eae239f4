/*
 * End-to-end Robolectric jobs over the ECG screens, each starting from Jobs.login. The history
 * test builds its expectation from the server stub's seed file. seedMonth and shown render the
 * expected and the displayed month in the same string shape: day, sorted dot colours, sorted row
 * texts. One assertEquals thus covers a whole month. Helpers reach into the calendar library by
 * reflection, through DotSpan's colour field and DayView's getDate, and walk the calendar's view
 * tree. The other tests drive the ECG detail memo, the research week chart and its pie slices, and
 * the discharge summary fragments.
 */
package com.draverel.ehcpa.section.patient.controller.activity.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draverel.ehcpa.Jobs;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsDetailActivity;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsReportActivity;
import com.draverel.ehcpa.section.patient.controller.fragment.chart.PatientSummaryFragmentFactory;
import com.draverel.ehcpa.section.patient.controller.fragment.chart.PatientSummaryPage1Fragment;
import com.draverel.ehcpa.section.patient.model.entity.RealmPatientEcgObject;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/** ECG history, ECG detail, my research and the discharge summary pages, from login. */
@RunWith(RobolectricTestRunner.class)
public class EcgJobsTest {

    @Rule
    public final Jobs.Screens screens = new Jobs.Screens();

    /** By result_type (unknown, normal, abnormal): the calendar's dot colour and the list row's texts. */
    private static final String[] DOTS = {"a3a3a3", "87c4e7", "fe9586"};
    /**
     * Both arrays are indexed by result_type 0, 1 or 2, so a seed entry with any other result_type
     * would throw out of bounds in seedMonth.
     */
    private static final String[] ROWS = {"读图中", "正常已读", "异常已读"};

    /** The seed's ECGs of a patient in a month, as the history should show them: see shown(). */
    private static String seedMonth(String patient, YearMonth month) throws Exception {
        Map<Integer, TreeSet<String>> dots = new TreeMap<>();
        Map<Integer, List<String>> rows = new TreeMap<>();
        // The seed is read from stubs/server/seed.json relative to the working directory.
        JsonObject seed = new JsonParser().parse(new FileReader("stubs/server/seed.json")).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("ecgs")) {
            JsonObject ecg = e.getAsJsonObject();
            // Seed entries give days_ago rather than a date, so which month an entry falls in
            // moves with today.
            LocalDate day = LocalDate.now().minusDays(ecg.get("days_ago").getAsInt());
            if (ecg.get("patient").getAsString().equals(patient) && YearMonth.from(day).equals(month)) {
                int result = ecg.get("result_type").getAsInt();
                // Colours go into a TreeSet, so two records of one result on a day add one colour;
                // row texts go into a list and keep duplicates.
                dots.computeIfAbsent(day.getDayOfMonth(), d -> new TreeSet<>()).add(DOTS[result]);
                rows.computeIfAbsent(day.getDayOfMonth(), d -> new ArrayList<>()).add(ROWS[result]);
            }
        }
        StringBuilder out = new StringBuilder();
        // Each day is appended as its number, the colour set's toString, the sorted rows' toString
        // and a space, e.g. "3[87c4e7, fe9586][row1, row2] "; shown() builds the same shape.
        dots.forEach((day, colours) -> out.append(day).append(colours).append(sorted(rows.get(day))).append(' '));
        return out.toString();
    }

    private static List<String> sorted(List<String> list) {
        // Sorts in place by natural order and returns the same list, so the order of rows on
        // screen is not compared.
        list.sort(null);
        return list;
    }

    /** What the history shows of its month: for each day with dots or rows, the dot colours and the rows. */
    private static String shown(EcgHistoryActivity history) throws Exception {
        // DotSpan keeps its colour in a private field read here by reflection; masking with
        // 0xffffff drops alpha, so the six hex digits compare with the DOTS entries.
        Field color = DotSpan.class.getDeclaredField("color");
        color.setAccessible(true);
        Map<Integer, TreeSet<String>> dots = new TreeMap<>();
        for (Map.Entry<Integer, TextView> day : days(history).entrySet()) {
            CharSequence text = day.getValue().getText();
            // Day text that is not Spanned has no spans and so no dots.
            for (DotSpan dot : text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), DotSpan.class) : new DotSpan[0]) {
                dots.computeIfAbsent(day.getKey(), d -> new TreeSet<>()).add(String.format("%06x", color.getInt(dot) & 0xffffff));
            }
        }
        PagerAdapter pages = ((ViewPager) history.findViewById(R.id.vp_ecghistory)).getAdapter();
        StringBuilder out = new StringBuilder();
        for (int page = 0; page < pages.getCount(); page++) {
            List<String> rows = new ArrayList<>();
            ListView list = page(history, page);
            // A null list, a day without records, adds no rows; each row is inflated fresh by
            // getView with no view to reuse.
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                rows.add(text(row, R.id.tv_item_ecghistory_state) + text(row, R.id.tv_item_ecghistory_read_state));
            }
            // Page p shows day p + 1, which is the key the calendar's dot map uses.
            if (!rows.isEmpty() || dots.containsKey(page + 1)) {
                out.append(page + 1).append(dots.get(page + 1)).append(sorted(rows)).append(' ');
            }
        }
        return out.toString();
    }

    /** The list of a day's page, as the pager makes it; null for a day without records. */
    private static ListView page(EcgHistoryActivity history, int page) {
        PagerAdapter pages = ((ViewPager) history.findViewById(R.id.vp_ecghistory)).getAdapter();
        Object view = pages.instantiateItem(new FrameLayout(history), page);
        return view instanceof ListView ? (ListView) view : null;
    }

    /** The calendar's day views of the month it shows (other months' days there are disabled), by day. */
    private static Map<Integer, TextView> days(EcgHistoryActivity history) throws Exception {
        MaterialCalendarView calendar = (MaterialCalendarView) history.findViewById(R.id.calendarView);
        Map<Integer, TextView> found = new TreeMap<>();
        // Only days of the month getCurrentDate names are kept, so days of neighbouring months
        // drawn in the grid are left out.
        days(calendar, calendar.getCurrentDate(), found);
        return found;
    }

    /**
     * Depth-first walk: every ViewGroup is descended, and a leaf is taken only when its class's
     * simple name is DayView and it is enabled.
     */
    private static void days(View view, CalendarDay month, Map<Integer, TextView> found) throws Exception {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                days(((ViewGroup) view).getChildAt(i), month, found);
            }
        } else if (view.getClass().getSimpleName().equals("DayView") && view.isEnabled()) {
            // getDate is looked up on the runtime class and made accessible so it can be called
            // whatever the class's visibility.
            java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            CalendarDay day = (CalendarDay) getDate.invoke(view);
            if (day.getYear() == month.getYear() && day.getMonth() == month.getMonth()) {
                found.put(day.getDay(), (TextView) view);
            }
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lets the screens' delayed steps (the calendar's 300 ms redraws) run. */
    private static void settle() {
        // Idling for one second runs everything posted to the main looper with a delay of up to
        // 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void ecgHistoryOfAMonthFromThePatientCard() throws Exception {
        MainActivity main = Jobs.login();
        PatientsDetailActivity card = Jobs.open(PatientsDetailActivity.class,
                new Intent(main, PatientsDetailActivity.class).putExtra("huid", "P1001"));
        card.findViewById(R.id.ll_p_detail_ecg_history).performClick();
        final EcgHistoryActivity history = Jobs.open(EcgHistoryActivity.class, Jobs.nextStarted(card));
        final ViewPager pager = (ViewPager) history.findViewById(R.id.vp_ecghistory);
        Jobs.until(() -> pager.getAdapter() != null);
        settle();
        // this month from the server, on today's page
        YearMonth now = YearMonth.now();
        assertEquals(now.lengthOfMonth(), pager.getAdapter().getCount());
        // The pager opens on today: the 15th, for example, is page 14.
        assertEquals(LocalDate.now().getDayOfMonth() - 1, pager.getCurrentItem());
        assertEquals(seedMonth("P1001", now), shown(history));

        // last month from the server, then again from Realm
        MaterialCalendarView calendar = (MaterialCalendarView) history.findViewById(R.id.calendarView);
        calendar.goToPrevious();
        // If last month has this month's length the condition holds at once; settle then gives the
        // reload its time.
        Jobs.until(() -> pager.getAdapter().getCount() == now.minusMonths(1).lengthOfMonth());
        settle();
        String lastMonth = seedMonth("P1001", now.minusMonths(1));
        assertEquals(lastMonth, shown(history));
        // a record in the store of another patient, whose id holds this one's, is not this patient's
        RealmPatientEcgObject other = new RealmPatientEcgObject();
        // The id P10010 begins with P1001, so a match of patients by prefix or substring would put
        // this record on the 1st of last month.
        other.realmSet$huid("E-P10010");
        other.realmSet$ownHuid("P10010");
        other.realmSet$measure_time(now.minusMonths(1).atDay(1) + " 12:00:00");
        // The same noon as measure_time, as epoch millis in the default zone.
        other.realmSet$date(now.minusMonths(1).atDay(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        Realm realm = UserApplication.getInstance().getRealmInstance();
        // Realm writes need an open transaction, hence the begin and commit around the copy.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(other);
        realm.commitTransaction();
        // Moving forward and back makes the screen load last month again, now with the extra
        // record in Realm.
        calendar.goToNext();
        settle();
        calendar.goToPrevious();
        settle();
        assertEquals(lastMonth, shown(history));

        // a tapped day turns the pager to its page, and a record there opens its detail
        int day = Integer.parseInt(lastMonth.substring(0, lastMonth.indexOf('[')));
        days(history).get(day).performClick();
        assertEquals(day - 1, pager.getCurrentItem());
        ListView records = page(history, day - 1);
        records.performItemClick(records.getAdapter().getView(0, null, records), 0, 0);
        Intent detail = Jobs.nextStarted(history);
        assertEquals(EcgDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail URL is expected as "ecg-" plus the lowercased huid, e.g. E0013 gives
        // ecg-e0013.
        assertEquals("ecg-" + detail.getStringExtra("huid").toLowerCase(), detail.getStringExtra("url"));

        // the 1st tapped, the pager swiped to the 28th, then the next month: both on its 28th
        days(history).get(1).performClick();
        Jobs.until(() -> selected(history).equals(Arrays.asList(1)));
        pager.setCurrentItem(27);
        Jobs.until(() -> selected(history).equals(Arrays.asList(28)));
        calendar.goToNext();
        Jobs.until(() -> selected(history).equals(Arrays.asList(28)));
        assertEquals(27, pager.getCurrentItem());
        // and into a new year: a swipe there selects the day in the month shown
        calendar.setCurrentDate(CalendarDay.from(now.getYear(), 11, 1));
        Jobs.until(() -> selected(history).equals(Arrays.asList(28)));
        calendar.goToNext();
        Jobs.until(() -> calendar.getCurrentDate().getMonth() == 0 && selected(history).equals(Arrays.asList(28)));
        pager.setCurrentItem(4);
        Jobs.until(() -> selected(history).equals(Arrays.asList(5)));
        // from the 31st into February: its last day, and a swipe there stays in February
        days(history).get(31).performClick();
        calendar.goToNext();
        int february = YearMonth.of(calendar.getCurrentDate().getYear(), 2).lengthOfMonth();
        Jobs.until(() -> selected(history).equals(Arrays.asList(february)));
        assertEquals(february - 1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        Jobs.until(() -> calendar.getCurrentDate().getMonth() == 1 && selected(history).equals(Arrays.asList(1)));
    }

    /** The days of the shown month that the calendar shows selected. */
    private static List<Integer> selected(EcgHistoryActivity history) throws Exception {
        List<Integer> selected = new ArrayList<>();
        days(history).forEach((day, view) -> {
            if (((Checkable) view).isChecked()) {
                selected.add(day);
            }
        });
        return selected;
    }

    @Test
    public void ecgDetailShowsTheImageAndKeepsTheMemo() {
        Jobs.login();
        // as a history row opens it
        Intent open = new Intent().putExtra("huid", "E0013").putExtra("url", "ecg-e0013");
        final EcgDetailActivity detail = Jobs.open(EcgDetailActivity.class, open);
        final ImageView image = (ImageView) detail.findViewById(R.id.iv_ecg_detail_ecg);
        Jobs.until(() -> image.getDrawable() != null);
        // no memo yet: a tap on the grey save button sends nothing
        View save = detail.findViewById(R.id.bt_p_ecg_detail_save);
        // The latest dialog is kept before the tap; assertSame then shows that the tap opened no
        // new dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The button gets a raw down and up pair at (1, 1), 10 ms apart, so its own touch handling
        // runs rather than a click call.
        save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        save.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        assertSame(loading, ShadowDialog.getLatestDialog());

        // nanoTime makes the memo unique to this run, so the reopened screen can show it only if
        // it was saved.
        String memo = "建议复查动态心电图 " + System.nanoTime();
        ((TextView) detail.findViewById(R.id.et_ecg_detail_comment)).setText("  " + memo + " ");
        detail.findViewById(R.id.bt_p_ecg_detail_save).performClick();
        Jobs.until(() -> Jobs.toastText() != null);
        assertEquals("保存成功", Jobs.toastText());

        final EcgDetailActivity again = Jobs.open(EcgDetailActivity.class, open);
        Jobs.until(() -> text(again.getWindow().getDecorView(), R.id.et_ecg_detail_comment).equals(memo));
    }

    @Test
    public void myResearchByWeekOpensTheReportsOfAPieDisease() {
        MainActivity main = Jobs.login();
        main.findViewById(R.id.tv_home_research).performClick();
        final EcgEntryActivity entry = Jobs.open(EcgEntryActivity.class, Jobs.nextStarted(main));
        entry.findViewById(R.id.rb_day_week).performClick();
        assertEquals(1, ((ViewPager) entry.findViewById(R.id.vp_chart)).getCurrentItem());
        // mFragments[1] is the week chart, the pager's item 1 after the week button.
        final View week = entry.mFragments[1].getView();
        // the seed project began 120 days ago: this is its 18th week; of its 6 patients 4 had an
        // abnormal ECG: 2 with disease 2 (房颤), 1 with 3 (房扑), 1 with 4 (房速)
        Jobs.until(() -> text(week, R.id.tv_mytech_afterSugery).equals("18"));
        assertEquals("总计   6人", text(week, R.id.tv_mytech_des_total));
        assertEquals("异常   4人", text(week, R.id.tv_mytech_des_distotal));
        assertEquals("房颤   2人", text(week, R.id.tv_mytech_des_dis1));
        assertEquals("房扑   1人", text(week, R.id.tv_mytech_des_dis2));
        assertEquals("房速   1人", text(week, R.id.tv_mytech_des_dis3));
        // 4 abnormal of 6 patients is 66.666…%, shown to two decimals.
        assertEquals("66.67%", text(week, R.id.tv_tech_number));
        LineChart line = (LineChart) week.findViewById(R.id.linechart_tech_bottom);
        assertEquals(4, line.getData().getDataSetCount());
        // Four series, and the first has an entry for each of the 18 weeks so far.
        assertEquals(18, line.getData().getDataSetByIndex(0).getEntryCount());

        String[] pies = {"2", "3", "4"};
        int[] ids = {R.id.pie_tech_middle_left, R.id.pie_tech_middle_middle, R.id.pie_tech_middle_right};
        Intent report = null;
        for (int i = 0; i < ids.length; i++) {
            // Each slice gets a lone up event at (10, 10) and must start a report carrying the
            // week number, the week type and the slice's disease code, 2, 3 or 4 in slice order.
            week.findViewById(ids[i]).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
            report = Jobs.nextStarted(entry);
            assertEquals(PatientsReportActivity.class.getName(), report.getComponent().getClassName());
            assertEquals(18, report.getIntExtra("index", 0));
            assertEquals("week", report.getStringExtra("dateType"));
            assertEquals(pies[i], report.getStringExtra("sick"));
        }
        // the week 2 point: one patient with 房颤 so far
        line.highlightValue(2, 0);
        assertEquals("异常   1人", text(week, R.id.tv_mytech_des_distotal));
        assertEquals("房颤   1人", text(week, R.id.tv_mytech_des_dis1));
        week.findViewById(R.id.pie_tech_middle_middle).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(2, Jobs.nextStarted(entry).getIntExtra("index", 0));

        // The last report intent is reopened for real with sick 3, and its title is expected as
        // the disease name with its count.
        final PatientsReportActivity flutter = Jobs.open(PatientsReportActivity.class, report.putExtra("sick", "3"));
        Jobs.until(() -> text(flutter.getWindow().getDecorView(), R.id.tv_p_report_title).equals("房扑(1)"));
    }

    @Test
    public void dischargeSummaryPagesShowTheStay() {
        Jobs.login();
        // the second stay of 张伟 (newest first), as the summary list names it
        Intent stay = new Intent().putExtra("huid", "P1001").putExtra("position", 1);
        // A bare FragmentActivity hosts the pages and carries the extras a summary row would pass:
        // the patient's huid and position 1, the second stay.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, stay).setup().get();
        LinearLayout pages = new LinearLayout(host);
        pages.setId(View.generateViewId());
        host.setContentView(pages);
        // The factory is cleared first; each getFragment(i) is then added and asked for again for
        // its view, so it must return the instance it just gave out.
        PatientSummaryFragmentFactory.clear();
        final TextView[] texts = new TextView[3];
        for (int i = 0; i < 3; i++) {
            host.getSupportFragmentManager().beginTransaction().add(pages.getId(), PatientSummaryFragmentFactory.getFragment(i)).commitNow();
            texts[i] = (TextView) PatientSummaryFragmentFactory.getFragment(i).getView().findViewById(R.id.tv_summary_page);
        }
        Jobs.until(() -> texts[0].length() > 0 && texts[1].length() > 0 && texts[2].length() > 0);
        assertEquals("入院日期 : 2021-06-15\n入院诊断 : 胸闷待查", texts[0].getText().toString());
        assertEquals("手术日期 : \n手术名称 : \n治疗经过 : 调整降压方案,监测血压。", texts[1].getText().toString());
        assertEquals("出院日期 : 2021-06-21\n出院诊断 : 高血压2级\n出院医嘱 : 低盐饮食,每日监测血压。", texts[2].getText().toString());
        // a refreshed page is built anew, as the same page
        PatientSummaryFragmentFactory.refreshFragment(0);
        assertTrue(PatientSummaryFragmentFactory.getFragment(0) instanceof PatientSummaryPage1Fragment);
        assertNotSame(host.getSupportFragmentManager().getFragments().get(0), PatientSummaryFragmentFactory.getFragment(0));
    }
}
