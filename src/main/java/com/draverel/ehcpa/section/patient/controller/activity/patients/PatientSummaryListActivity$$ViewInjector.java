/*
 * Binds the toolbar, the title views, the header layout and the summary RecyclerView of
 * PatientSummaryListActivity to its fields on ButterKnife.inject(this); reset nulls the same five.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class PatientSummaryListActivity$$ViewInjector {
  /**
   * A missing id, or a view of another type, throws here, so these ids must be in the layout the
   * activity sets before injecting.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.patient.controller.activity.patients.PatientSummaryListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_p_report, "field 'toolbarPReport'");
    target.toolbarPReport = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_p_right, "field 'tvPRight'");
    target.tvPRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_p_report_title, "field 'tvPReportTitle'");
    target.tvPReportTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_subtoppart, "field 'rlSubtoppart'");
    target.rlSubtoppart = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rcv_summary_list, "field 'rcvSummaryList'");
    target.rcvSummaryList = (RecyclerView) view;
  }

  /**
   * The views can be released after this; the fields stay null until the next inject.
   */
  public static void reset(com.draverel.ehcpa.section.patient.controller.activity.patients.PatientSummaryListActivity target) {
    target.toolbarPReport = null;
    target.tvPRight = null;
    target.tvPReportTitle = null;
    target.rlSubtoppart = null;
    target.rcvSummaryList = null;
  }
}
