/*
 * Binds the five view fields of EcgHistoryActivity to views in its layout and clears them again.
 * inject asks the ButterKnife finder for each id in the given source and casts the view to the
 * field's widget type, so an absent id or a view of another type fails here instead of later.
 * reset sets the same five fields back to null.
 */
package com.draverel.ehcpa.section.patient.controller.activity.ecg;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.DirectionViewPager;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class EcgHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, EcgHistoryActivity target, Object source) {
    View view;
    // The last argument names the field in the error raised when the id cannot be found in source.
    view = finder.findRequiredView(source, R.id.toolbar_ecg_history, "field 'mToolbarEcgHistory'");
    target.mToolbarEcgHistory = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_ecg_history_title, "field 'mTvEcgHistoryTitle'");
    target.mTvEcgHistoryTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.calendarView, "field 'mCalendarView'");
    target.mCalendarView = (MaterialCalendarView) view;
    view = finder.findRequiredView(source, R.id.bt_ecg_history, "field 'mBtEcgHistory'");
    target.mBtEcgHistory = (Button) view;
    view = finder.findRequiredView(source, R.id.vp_ecghistory, "field 'mVpEcghistory'");
    target.mVpEcghistory = (DirectionViewPager) view;
  }

  public static void reset(EcgHistoryActivity target) {
    target.mToolbarEcgHistory = null;
    target.mTvEcgHistoryTitle = null;
    target.mCalendarView = null;
    target.mBtEcgHistory = null;
    target.mVpEcghistory = null;
  }
}
