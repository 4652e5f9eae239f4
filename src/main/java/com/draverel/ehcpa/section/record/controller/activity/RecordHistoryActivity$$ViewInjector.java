/*
 * Binds the four view fields of RecordHistoryActivity (toolbar, title text, list view and recycler
 * view) by looking up each id through the finder and casting the result; reset sets all four back
 * to null.
 */
package com.draverel.ehcpa.section.record.controller.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class RecordHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.record.controller.activity.RecordHistoryActivity target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids fails here, and the message
    // names the field.
    view = finder.findRequiredView(source, R.id.toolbar_ecg_history, "field 'toolbarEcgHistory'");
    target.toolbarEcgHistory = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_ecg_history_title, "field 'tvEcgHistoryTitle'");
    target.tvEcgHistoryTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_record_history, "field 'lvRecordHistory'");
    target.lvRecordHistory = (ListView) view;
    view = finder.findRequiredView(source, R.id.rv_record_history, "field 'rvRecordHistory'");
    target.rvRecordHistory = (RecyclerView) view;
  }

  public static void reset(com.draverel.ehcpa.section.record.controller.activity.RecordHistoryActivity target) {
    target.toolbarEcgHistory = null;
    target.tvEcgHistoryTitle = null;
    target.lvRecordHistory = null;
    target.rvRecordHistory = null;
  }
}
