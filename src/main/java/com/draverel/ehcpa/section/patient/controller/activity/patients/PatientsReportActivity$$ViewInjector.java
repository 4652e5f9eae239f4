/*
 * Binds the fifteen views of PatientsReportActivity: the list, the toolbar, the title and button
 * texts, the layout containers, and the four sort radio buttons with their group. inject looks
 * each id up through the ButterKnife finder, casts it and writes the matching package-private
 * field, and reset writes null back to every one.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class PatientsReportActivity$$ViewInjector {
  /**
   * Each lookup calls findRequiredView, so an id missing from the inflated layout stops injection
   * with a failure naming the field in the quoted string, and the views found earlier stay
   * assigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsReportActivity target, Object source) {
    // One local is reused for every lookup, and each value is cast to the field's declared type
    // right after it is found, so a view of another class fails with ClassCastException at that
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.lv_p_report, "field 'lvPReport'");
    target.lvPReport = (ListView) view;
    view = finder.findRequiredView(source, R.id.toolbar_p_report, "field 'toolbarPReport'");
    target.toolbarPReport = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_p_report_title, "field 'tvPReportTitle'");
    target.tvPReportTitle = (TextView) view;
    // bt_p_select_save is stored as a TextView, matching the field's declared type; the activity
    // only sets its colour and its click listener.
    view = finder.findRequiredView(source, R.id.bt_p_select_save, "field 'btPSelectSave'");
    target.btPSelectSave = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_subtoppart, "field 'rlSubtoppart'");
    target.rlSubtoppart = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_toppart, "field 'rlToppart'");
    target.rlToppart = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_p_report_sort, "field 'llPReportSort'");
    target.llPReportSort = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_p_report_darkborad, "field 'llPReportDarkborad'");
    target.llPReportDarkborad = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_p_report_parent, "field 'rlPReportParent'");
    target.rlPReportParent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rb_p_report_times, "field 'rbPReportTimes'");
    target.rbPReportTimes = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_p_report_days, "field 'rbPReportDays'");
    target.rbPReportDays = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_p_report_letter, "field 'rbPReportLetter'");
    target.rbPReportLetter = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_p_report_age, "field 'rbPReportAge'");
    target.rbPReportAge = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rg_p_report_sort, "field 'rgPReportSort'");
    target.rgPReportSort = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.tv_p_right, "field 'tvPRight'");
    target.tvPRight = (TextView) view;
  }

  /**
   * After reset every field is null, so any later activity code that touches these views would
   * throw NullPointerException.
   */
  public static void reset(com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsReportActivity target) {
    target.lvPReport = null;
    target.toolbarPReport = null;
    target.tvPReportTitle = null;
    target.btPSelectSave = null;
    target.rlSubtoppart = null;
    target.rlToppart = null;
    target.llPReportSort = null;
    target.llPReportDarkborad = null;
    target.rlPReportParent = null;
    target.rbPReportTimes = null;
    target.rbPReportDays = null;
    target.rbPReportLetter = null;
    target.rbPReportAge = null;
    target.rgPReportSort = null;
    target.tvPRight = null;
  }
}
