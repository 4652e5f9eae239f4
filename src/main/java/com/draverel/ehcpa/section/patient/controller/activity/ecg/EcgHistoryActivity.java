/*
 * Shows ECG records for the "huid" given in the intent, one month at a time: a calendar marks days
 * with records as unknown, normal or abnormal, and a pager has one page per day. The current month
 * is requested from the network on create. Later months are read from Realm first and fetched only
 * when nothing is stored, and each network result is saved to Realm. mCurrentCalendarDay is shared
 * by the date listener, the pager listener and the month-load path, which keeps the calendar
 * selection and the pager page in step.
 */
package com.draverel.ehcpa.section.patient.controller.activity.ecg;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.CalendarInitilizer;
import com.draverel.ehcpa.core.base.widget.DirectionViewPager;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.section.patient.controller.adapter.ecg.EcgHistoryPagerAdapter;
import com.draverel.ehcpa.section.patient.model.entity.EcgDbBean;
import com.draverel.ehcpa.section.patient.model.entity.RealmPatientEcgObject;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 心电种类（0=表示未知，1=表示正常，2=表示异常）
public class EcgHistoryActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private boolean decoratorState = false;
    /**
     * Created while the activity is built on the main thread, so its posted runnables run on the
     * main looper.
     */
    private Handler handler = new Handler();
    private String ownHuid;
    /**
     * Day the pager and calendar point at. Date taps, page changes and month loads overwrite it,
     * and it picks the pager page after each load.
     */
    private CalendarDay mCurrentCalendarDay;
    private ArrayList<CalendarDay> todayCirleList;
    /**
     * The settings item only shows a toast, home finishes the activity, and every click is
     * reported as consumed.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            String msg = "";
            switch (menuItem.getItemId()) {
                case R.id.action_settings:
                    msg += "Click setting";
                    break;
                case android.R.id.home:
                    EcgHistoryActivity.this.finish();
                    Log.e("test","click back");
                    break;
            }
            if (!msg.equals("")) {
                Toast.makeText(EcgHistoryActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    };
    /**
     * Parser for measure_time strings, shared by sortMonthData and saveDataToSql.
     */
    private DateFormat dateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dateFormat = UserApplication.getInstance().getSdf();
        preExcute();

    }

    /**
     * initData only enqueues the request, and Retrofit delivers the callback on the main thread
     * after onCreate returns, so the views bound in initView already exist when the response is
     * sorted.
     */
    private void preExcute() {
        // 初始化数据
        initData();
        // 初始化View
        initView();
    }

    @InjectView(R.id.calendarView)
    MaterialCalendarView mCalendarView;
    @InjectView(R.id.bt_ecg_history)
    Button mBtEcgHistory;
    @InjectView(R.id.vp_ecghistory)
    DirectionViewPager mVpEcghistory;
    @InjectView(R.id.toolbar_ecg_history)
    Toolbar mToolbarEcgHistory;
    @InjectView(R.id.tv_ecg_history_title)
    TextView mTvEcgHistoryTitle;
    private void initData() {
        // Key for both the network request and the Realm lookups; it is null if the extra is
        // absent.
        ownHuid = getIntent().getStringExtra("huid");
        // CalendarDay months are zero-based, so one is added to get the 1-based string. Today is
        // passed so that today is selected after the first load.
        initDataByRetrofit(
                ""+(CalendarDay.today().getMonth()+1)
                , ""+CalendarDay.today().getYear()
                ,CalendarDay.today()
        );

    }

    /**
     * Requests one month of records for ownHuid with the doctor token. A failure or a null body
     * changes nothing; otherwise the list is shown first and then saved in a single Realm
     * transaction.
     */
    private void initDataByRetrofit(final String month
            , final String year
            , final CalendarDay date) {

        // Computed before the call so the callback can size the per-day map; a non-numeric month
        // or year throws NumberFormatException here.
        final int actualMaximum = getMonthDayCounts(month, year);
        NetService service = RetrofitUtils.getInstance(getApplicationContext()).getNetService();

        Call<List<RealmPatientEcgObject>> call = service.fetchEcgHistory(
                ownHuid
                , "" + GlobalDoctorData.getInstance(getApplicationContext()).getToken()
                , month
                , year
        );
        call.enqueue(new Callback<List<RealmPatientEcgObject>>() {
            @Override
            public void onResponse(Call<List<RealmPatientEcgObject>> call, Response<List<RealmPatientEcgObject>> response) {
                List<RealmPatientEcgObject> body = response.body();
                if (body == null) {
                    return;
                }
                // sortMonthData sets the pager adapter and schedules the decorators for 300 ms
                // later, so the Realm write below runs in between.
                sortMonthData(body, actualMaximum, year, month, date);
                Realm instance = UserApplication.getInstance().getRealmInstance();
                // copyToRealmOrUpdate needs an open transaction, so saveDataToSql runs only
                // between begin and commit.
                instance.beginTransaction();
                saveDataToSql(body, year, month, instance);
                instance.commitTransaction();
            }

            @Override
            public void onFailure(Call<List<RealmPatientEcgObject>> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    /**
     * Day count of a month given as 1-based strings: month "4" becomes index 3, the first of that
     * month is built, and getActualMaximum returns 30; month "2" gives 28 or 29 depending on the
     * year.
     */
    private int getMonthDayCounts(String month, String year) {
        int intMonth = Integer.parseInt(month);
        int intyear = Integer.parseInt(year);
        Calendar calendar = CalendarDay.from(intyear, intMonth - 1, 1).getCalendar();
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Stamps each record with ownHuid and with date as epoch millis parsed from measure_time,
     * which is the field loadSync's between query filters on, then upserts it by its primary key.
     * A record whose measure_time does not parse is still saved, only without the date stamp.
     */
    private void saveDataToSql(List<RealmPatientEcgObject> body, String year, String month, Realm instance) {
        for (int i = 0; i < body.size(); i++) {
            body.get(i).realmSet$ownHuid(ownHuid);
            String measure_time = body.get(i).getMeasure_time();
            try {
                Date tempDate = dateFormat.parse(measure_time);
                body.get(i).realmSet$date(tempDate.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            instance.copyToRealmOrUpdate(body.get(i));
        }

        EcgDbBean bean = new EcgDbBean();
        // The key joins year and the 1-based month with an underscore, and the JSON holds the
        // whole list after stamping.
        bean.realmSet$date(year + "_" + month);
        bean.realmSet$json(new Gson().toJson(body));
        instance.copyToRealmOrUpdate(bean);


    }

    /**
     * Splits a month of records into per-day lists for the pager and three day lists for the
     * calendar dots. The map gets keys 0 to actualMaximum-1, each with its own list, possibly
     * empty, so every day of the month has a page.
     */
    private void sortMonthData(List<RealmPatientEcgObject> body, int actualMaximum, String year, String month, CalendarDay date) {
        ArrayList<CalendarDay> unknownPointList = new ArrayList<>();
        final ArrayList<CalendarDay> dangerPointList = new ArrayList<>();
        final ArrayList<CalendarDay> normalPointList = new ArrayList<>();
        final HashMap<Integer, ArrayList<RealmPatientEcgObject>> singleMonthMap = new HashMap<>();
        for (int i = 0; i < actualMaximum; i++) {
            ArrayList<RealmPatientEcgObject> list = new ArrayList<>();
            singleMonthMap.put(i, list);
        }
        for (int i = 0; i < body.size(); i++) {
            try {
                Date dateResult = dateFormat.parse(body.get(i).getMeasure_time());
                // Day of month becomes a zero-based key: a record measured on the 15th goes to key
                // 14. A key outside the map, such as day 31 in a 30-day month, finds no list, so
                // that record gets a dot but no page entry.
                int day = dateResult.getDate()-1 ;
                RealmPatientEcgObject bean = body.get(i);
                ArrayList<RealmPatientEcgObject> tempList = singleMonthMap.get(day);
                if (tempList != null) tempList.add(bean);
                CalendarDay pointDay = CalendarDay.from(dateResult);
//              根据心电种类（0=表示未知，1=表示正常，2=表示异常）
                int result = bean.getResult_type();
                // Zero and negative values count as unknown. Any value other than 1 or 2 gets no
                // dot but keeps its page entry.
                if (result <= 0) {
                    unknownPointList.add(pointDay);

                } else if (result == 1) {
                    normalPointList.add(pointDay);

                } else if (result == 2) {
                    dangerPointList.add(pointDay);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Runs 300 ms later on the main looper. It replaces all decorators with the three new
        // sets, reselects a day in the loaded month when date is given, and moves the pager. The
        // adapter has been set by then, so the page index has pages to point at.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCalendarView.removeDecorators();
                mCalendarView.addDecorator(new EventDecorator(-1, unknownPointList, EcgHistoryActivity.this));
                mCalendarView.addDecorator(new NormalEventDecorator(normalPointList, EcgHistoryActivity.this));
                mCalendarView.addDecorator(new DangerEventDecorator(dangerPointList, EcgHistoryActivity.this));

                if (date != null) {
                    // A background thread sleeps 300 ms and then hands selectDateAfterChangeMonth
                    // back to the UI thread, so the reselection comes after this runnable and
                    // after the pager move below.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            SystemClock.sleep(300);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    selectDateAfterChangeMonth(date);
                                }
                            });
                        }
                    });
                    thread.start();
                }
                // Page index is day minus 1, the inverse of onPageSelected: day 15 shows page 14.
                // It uses mCurrentCalendarDay as it stands before the delayed reselection.
                mVpEcghistory.setCurrentItem(mCurrentCalendarDay.getDay() - 1, false);
                Log.e("test", "remove decorators");
            }
        }, 300);
        Log.e("test", "size:" + singleMonthMap.size());
        // A new adapter replaces the previous month's pages; runOnUiThread runs it at once when
        // already on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("test", "set times");
                mVpEcghistory.setAdapter(new EcgHistoryPagerAdapter(singleMonthMap, EcgHistoryActivity.this));
            }
        });

    }


    private void initView() {
        setContentView(R.layout.activity_ecg_history);
        ButterKnife.inject(this);
        initCalendar();
        initViewPager();
        initToolbar();
        mTvEcgHistoryTitle.setTextColor(Color.WHITE);
    }

    private void initToolbar() {
        // 初始化Toolbar
        mToolbarEcgHistory.setTitle("");
        setSupportActionBar(mToolbarEcgHistory);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbarEcgHistory.setOnMenuItemClickListener(onMenuItemClick);
        // Set after setSupportActionBar so the up arrow reaches onClick.
        mToolbarEcgHistory.setNavigationOnClickListener(this);
    }

    /**
     * Moves the pager to the tapped day: day 1 is page 0.
     */
    class DateSelectedListenerImpl implements OnDateSelectedListener {
        @Override
        public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
            mCurrentCalendarDay = date;
            mVpEcghistory.setCurrentItem(mCurrentCalendarDay.getDay() - 1, false);
        }
    }

    /**
     * Turns the calendar's zero-based month into the 1-based string that loadSync expects, and
     * passes the month's CalendarDay on for reselection.
     */
    class MonthChangedListenerImpl implements OnMonthChangedListener {

        private MaterialCalendarView mWidget;

        @Override
        public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
            mWidget = widget;
            int month = date.getMonth();
            int year = date.getYear();
            loadMonthDataFromSql("" + (month + 1)
                    , "" + year, date);
        }

        private void loadMonthDataFromSql(String month, String year, CalendarDay date) {
            Realm instance = UserApplication.getInstance().getRealmInstance();
            loadSync(month, year, instance, date);

        }

    }

    /**
     * mCurrentCalendarDay starts at today here, before any load, because sortMonthData and
     * selectDateAfterChangeMonth read it.
     */
    private void initCalendar() {
        DateSelectedListenerImpl dateSelectedListener = new DateSelectedListenerImpl();
        MonthChangedListenerImpl monthChangedListener = new MonthChangedListenerImpl();

        CalendarInitilizer.init(
                mCalendarView
                , monthChangedListener
                , dateSelectedListener);
        mCurrentCalendarDay = CalendarDay.today();
        mVpEcghistory.setCurrentItem(mCurrentCalendarDay.getDay());
        todayCirleList = new ArrayList<>();
        todayCirleList.add(CalendarDay.today());
        decoratorState = true;
        mCalendarView.setSelectionColor(Color.parseColor("#fe9586"));

        decoratorState = true;
    }


    private void initViewPager() {
        mVpEcghistory.addOnPageChangeListener(this);
    }

    /**
     * The toolbar's navigation button has no id, so it matches NO_ID and acts like the back key.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case Toolbar.NO_ID:
                onBackPressed();
                break;
        }
    }


    /**
     * Finds stored records of ownHuid whose date lies between the first day at 00:00:00.000 and
     * the last day at 23:59:59.000 local time, both ends included. The query reports through its
     * listener: an empty result starts a network fetch, anything else is sorted for display.
     */
    private void loadSync(String month, String year, Realm defaultInstance, CalendarDay date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long tm1 = calendar.getTimeInMillis();

        // Taken while the calendar sits on the first of the month, so it is that month's day
        // count.
        int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, actualMaximum, 23, 59, 59);

        long tm2 = calendar.getTimeInMillis();
        Log.e("test", "millis:" + calendar.getTimeInMillis());
        Log.e("test", "ownHuid:" + ownHuid);
        Log.e("test", tm1 + ">>>" + tm2);
        final RealmResults<RealmPatientEcgObject> monthRecords = defaultInstance.where(RealmPatientEcgObject.class)
                .between("date", tm1,tm2)
                .equalTo("ownHuid", ownHuid)
                .findAllAsync();
        monthRecords.addChangeListener(new RealmChangeListener() {
            @Override
            public void onChange() {
                // 从本地数据库加载当月数据，无数据时从网络获取
                Log.e("test", "date size:" + monthRecords.size());
                if (monthRecords.isEmpty()) {
                    initDataByRetrofit(month, year, date);
                    // Removed after the first handling, so later writes to these records,
                    // including the upserts from the fetch just started, do not trigger another
                    // reload.
                    monthRecords.removeChangeListener(this);
                } else {
                    // If sorting throws, the listener stays registered and the next change to the
                    // results tries again.
                    try {
                        sortMonthData(monthRecords, getMonthDayCounts(month, year), year, month, date);
                        monthRecords.removeChangeListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("test", "on change");
                }

            }
        });

    }

    /**
     * Keeps the selected day of the month while switching to date's month and year: with day 20
     * selected and date in the next month, the new selection is day 20 of that month. The day is
     * read back through a Date whose month was changed first, then written into date's Date.
     */
    private void selectDateAfterChangeMonth(CalendarDay date) {
        Date newCurrentDay = mCurrentCalendarDay.getDate();
        newCurrentDay.setMonth(date.getMonth());
        mCurrentCalendarDay = CalendarDay.from(newCurrentDay);
        Log.e("test", "new Current" + mCurrentCalendarDay);
        int day = mCurrentCalendarDay.getDay();
        Date newDate = date.getDate();
        newDate.setDate(day);
        CalendarDay newCalendarDay = CalendarDay.from(newDate);
        mCalendarView.clearSelection();
        mCalendarView.setDateSelected(newCalendarDay, true);
        mCurrentCalendarDay = newCalendarDay;

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * Maps a page back to a day: position p becomes day p+1 of the month in mCurrentCalendarDay,
     * so page 14 selects the 15th.
     */
    @Override
    public void onPageSelected(int position) {
        if (position >= 0) {
            Date newDate = mCurrentCalendarDay.getDate();
            newDate.setDate(position + 1);
            final CalendarDay newDay = CalendarDay.from(newDate);
            mCurrentCalendarDay = newDay;
            mCalendarView.clearSelection();
            // The selection is posted back to the UI thread from a separate thread, so it is
            // applied after this callback finishes and after the old selection has been cleared.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCalendarView.setDateSelected(newDay, true);
                            Log.e("test", mCalendarView.getSelectedDate().toString());
                            Log.e("test", "scroll");
                        }
                    });

                }
            });
            thread.start();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
