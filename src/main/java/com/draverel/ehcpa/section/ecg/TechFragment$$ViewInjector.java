/*
 * Binds the sixteen views that TechFragment declares to their layout ids, and later releases them.
 * inject looks up each id in the given source through the finder, casts the result to the field's
 * declared type and stores it on the target. reset sets the same sixteen fields back to null. The
 * fields in both methods must match TechFragment's annotated fields, so adding or removing a bound
 * view means changing both methods.
 */
package com.draverel.ehcpa.section.ecg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.CanTouchLineChart;
import com.draverel.ehcpa.core.base.widget.NoRequestPieChart;
import com.github.mikephil.charting.charts.PieChart;

public class TechFragment$$ViewInjector {

    /**
     * Each findRequiredView call fails when the id is absent from source, and the quoted field
     * name is the text it reports in that case. A view of a different class fails at the cast
     * instead, so the layout and the field types must agree.
     */
    public static void inject(ButterKnife.Finder finder, final TechFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_mytech_afterSugery, "field 'mTvMytechAfterSugery'");
        target.mTvMytechAfterSugery = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mytech_count, "field 'mTvMytechCount'");
        target.mTvMytechCount = (TextView) view;
        // This id is cast to LinearLayout, matching the field's declared type even though the name
        // looks like a text view.
        view = finder.findRequiredView(source, R.id.tv_mytech_description, "field 'mTvMytechDescription'");
        target.mTvMytechDescription = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.pie_tech_top, "field 'mPieTechTop'");
        target.mPieTechTop = (PieChart) view;
        view = finder.findRequiredView(source, R.id.tv_tech_number, "field 'mTvTechNumber'");
        target.mTvTechNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mytech_des_total, "field 'mTvMytechDesTotal'");
        target.mTvMytechDesTotal = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mytech_des_distotal, "field 'mTvMytechDesDistotal'");
        target.mTvMytechDesDistotal = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mytech_des_dis1, "field 'mTvMytechDesDis1'");
        target.mTvMytechDesDis1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mytech_des_dis2, "field 'mTvMytechDesDis2'");
        target.mTvMytechDesDis2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mytech_des_dis3, "field 'mTvMytechDesDis3'");
        target.mTvMytechDesDis3 = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
        target.mRlTop = (RelativeLayout) view;
        // This chart and the line chart at the end use app-specific widget classes, so the layout
        // must declare exactly those classes at these ids.
        view = finder.findRequiredView(source, R.id.pie_tech_middle_left, "field 'mPieTechMiddleLeft'");
        target.mPieTechMiddleLeft = (NoRequestPieChart) view;
        view = finder.findRequiredView(source, R.id.rl_tech_circle1, "field 'mRlTechCircle1'");
        target.mRlTechCircle1 = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.pie_tech_middle_middle, "field 'mPieTechMiddleMiddle'");
        target.mPieTechMiddleMiddle = (PieChart) view;
        view = finder.findRequiredView(source, R.id.pie_tech_middle_right, "field 'mPieTechMiddleRight'");
        target.mPieTechMiddleRight = (PieChart) view;
        view = finder.findRequiredView(source, R.id.linechart_tech_bottom, "field 'mLinechartTechBottom'");
        target.mLinechartTechBottom = (CanTouchLineChart) view;
    }

    /**
     * Drops every reference taken in inject, so the fragment holds no views once its view
     * hierarchy is gone. Any use of these fields after this call sees null.
     */
    public static void reset(TechFragment target) {
        target.mTvMytechAfterSugery = null;
        target.mTvMytechCount = null;
        target.mTvMytechDescription = null;
        target.mPieTechTop = null;
        target.mTvTechNumber = null;
        target.mTvMytechDesTotal = null;
        target.mTvMytechDesDistotal = null;
        target.mTvMytechDesDis1 = null;
        target.mTvMytechDesDis2 = null;
        target.mTvMytechDesDis3 = null;
        target.mRlTop = null;
        target.mPieTechMiddleLeft = null;
        target.mRlTechCircle1 = null;
        target.mPieTechMiddleMiddle = null;
        target.mPieTechMiddleRight = null;
        target.mLinechartTechBottom = null;
    }
}
