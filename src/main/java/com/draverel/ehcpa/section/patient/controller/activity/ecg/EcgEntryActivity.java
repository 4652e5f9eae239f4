/*
 * Shows three chart pages for the day, week and month ranges in a swipeable pager, kept in step
 * with a three-button radio group. onCreate inflates and binds the layout, builds three
 * TechFragments that differ only in their "dateType" argument, then attaches them to the pager.
 * Tapping a button moves the pager, and swiping checks the matching button and restyles all three.
 * The fromScroll flag stops that programmatic check from moving the pager again. The toolbar's up
 * arrow leads to back navigation, and the chart gesture callbacks do nothing.
 */
package com.draverel.ehcpa.section.patient.controller.activity.ecg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.EcgEntryViewPager;
import com.draverel.ehcpa.section.ecg.TechFragment;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsReportActivity;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public class EcgEntryActivity extends AppCompatActivity implements OnChartGestureListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    @InjectView(R.id.toolbar_p_tags)
    Toolbar toolbarPTags;
    @InjectView(R.id.tv_p_tags)
    TextView tvPTags;
    @InjectView(R.id.rl_p_tech)
    RelativeLayout rlPTech;
    public boolean oren;
    @InjectView(R.id.vp_chart)
    EcgEntryViewPager vpChart;
    @InjectView(R.id.rb_day_day)
    RadioButton rbDayDay;
    @InjectView(R.id.rb_day_month)
    RadioButton rbDayMonth;
    @InjectView(R.id.rb_day_week)
    RadioButton rbDayWeek;
    @InjectView(R.id.rg_day)
    RadioGroup rgDay;

    /**
     * Index order is day 0, week 1, month 2, and it must match the page numbers used in
     * onCheckedChanged and onPageSelected. The adapter reads this array, so it has to be filled
     * before initViewPager.
     */
    public Fragment[] mFragments;
    /**
     * True only while onPageSelected checks a button itself. onCheckedChanged ignores changes
     * during that window so the pager is not told to move again.
     */
    private boolean fromScroll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order is required: views are inflated and bound first, then fragments are built,
        // then the pager uses both vpChart and mFragments.
        preExcute();
        initField();
        initViewPager();

    }

    /**
     * Each fragment gets its own Bundle under the key "dateType", so the three instances do not
     * share argument state.
     */
    private void initField() {
        TechFragment dayfragment = new TechFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dateType", "day");
        dayfragment.setArguments(bundle);
        TechFragment weekfragment = new TechFragment();
        Bundle wbundle = new Bundle();
        wbundle.putString("dateType", "week");
        weekfragment.setArguments(wbundle);
        TechFragment monthfragment = new TechFragment();
        Bundle mbundle = new Bundle();
        mbundle.putString("dateType", "month");
        monthfragment.setArguments(mbundle);
        mFragments = new Fragment[]{dayfragment, weekfragment, monthfragment};
    }

    private void preExcute() {
        initView();
    }

    /**
     * GONE removes rlPTech from layout entirely rather than just hiding it, so neighbouring views
     * can take its space.
     */
    public void hideToolbar(boolean ifHide) {
        if (ifHide) {
            rlPTech.setVisibility(View.GONE);
        } else {
            rlPTech.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // The content view must exist before ButterKnife.inject, which looks views up inside it.
        setContentView(R.layout.activity_chart);
        ButterKnife.inject(this);
        initListener();

        initFont();
        initToolbar();
        // Starts with Day checked and given the left-corner background, matching the pager's first
        // page.
        rgDay.check(R.id.rb_day_day);
        rbDayDay.setBackgroundResource(R.drawable.selected_left_corner);
    }


    private void initFont() {
        tvPTags.setText("我的科研");
        // White marks the selected button and grey #999999 the others; onPageSelected uses the
        // same pair.
        tvPTags.setTextColor(Color.parseColor("#ffffff"));
        rbDayDay.setTextColor(Color.parseColor("#ffffff"));
        rbDayMonth.setTextColor(Color.parseColor("#999999"));
        rbDayWeek.setTextColor(Color.parseColor("#999999"));

    }

    private void initToolbar() {
        // The title is blanked so only the tv_p_tags text shows. Clicks on the navigation arrow go
        // to onClick, where the arrow has no id.
        toolbarPTags.setTitle("");
        setSupportActionBar(toolbarPTags);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarPTags.setNavigationOnClickListener(this);

    }

    private void initListener() {
        rgDay.setOnCheckedChangeListener(this);

    }


    private void initViewPager() {
        // A limit of 3 covers both other pages, so all three fragments stay alive once created
        // instead of being torn down when swiped away.
        vpChart.setOffscreenPageLimit(3);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        //设置适配器
        vpChart.setAdapter(new FragmentPagerAdapter(supportFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances directly, so position must stay within 0 to 2.
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

        });
        //设置监听事件
        vpChart.addOnPageChangeListener(this);
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only user taps pass this check. The animated setCurrentItem then triggers
        // onPageSelected, which applies the styling.
        if (!fromScroll) {
            switch (checkedId) {
                case R.id.rb_day_day:
                    vpChart.setCurrentItem(0, true);
                    break;
                case R.id.rb_day_week:
                    vpChart.setCurrentItem(1, true);
                    break;
                case R.id.rb_day_month:
                    vpChart.setCurrentItem(2, true);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        String type;
        switch (v.getId()) {
            // The toolbar navigation button has no id. This is the up arrow wired in initToolbar.
            case View.NO_ID:
                this.onBackPressed();
                break;
            // Each pie id maps to a type string, "1", "2" or "3", passed to bringDataAndSkip.
            case R.id.pie1:
                type = "1";
                bringDataAndSkip(type);
                break;
            case R.id.pie2:
                type = "2";
                bringDataAndSkip(type);
                break;
            case R.id.pie3:
                type = "3";
                bringDataAndSkip(type);
                break;
        }
    }

    /**
     * Starts PatientsReportActivity on top of this one, leaving this screen on the back stack.
     */
    private void bringDataAndSkip(String type) {
        Intent intent = new Intent(this, PatientsReportActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every case works the same way: it raises fromScroll, checks the matching button, turns
        // the selected text white and the rest grey, and clears the other backgrounds. Day gets
        // the left-corner drawable, month the right-corner drawable and week a flat colour.
        // Example: swiping from page 0 to 1 checks rb_day_week, gives it base_color_999 with white
        // text, and leaves day and month grey on transparent.
        switch (position) {
            case 0:
                fromScroll = true;
                if (fromScroll) {
                    rgDay.check(R.id.rb_day_day);
                    rbDayDay.setBackgroundResource(R.drawable.selected_left_corner);
                    rbDayWeek.setTextColor(Color.parseColor("#999999"));
                    rbDayDay.setTextColor(Color.parseColor("#ffffff"));
                    rbDayMonth.setTextColor(Color.parseColor("#999999"));

                    rbDayWeek.setBackgroundResource(android.R.color.transparent);
                    rbDayMonth.setBackgroundResource(android.R.color.transparent);
                }
                // Lowered again so later taps on the radio group move the pager.
                fromScroll = false;
                break;
            case 1:
                fromScroll = true;
                if (fromScroll) {
                    rgDay.check(R.id.rb_day_week);
                    rbDayDay.setTextColor(Color.parseColor("#999999"));
                    rbDayWeek.setTextColor(Color.parseColor("#ffffff"));
                    rbDayMonth.setTextColor(Color.parseColor("#999999"));

                    rbDayWeek.setBackgroundResource(R.color.base_color_999);
                    rbDayDay.setBackgroundResource(android.R.color.transparent);
                    rbDayMonth.setBackgroundResource(android.R.color.transparent);
                }
                fromScroll = false;
                break;
            case 2:
                fromScroll = true;
                if (fromScroll) {
                    rgDay.check(R.id.rb_day_month);
                    rbDayWeek.setTextColor(Color.parseColor("#999999"));
                    rbDayMonth.setTextColor(Color.parseColor("#ffffff"));
                    rbDayDay.setTextColor(Color.parseColor("#999999"));

                    rbDayMonth.setBackgroundResource(R.drawable.selected_right_corner);
                    rbDayDay.setBackgroundResource(android.R.color.transparent);
                    rbDayWeek.setBackgroundResource(android.R.color.transparent);
                }
                fromScroll = false;
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
