/*
 * Binds the views of PatientSumActivity to its fields. ButterKnife.inject(this) in that activity
 * runs right after setContentView and reaches inject here, which looks up each id in the source
 * and casts the view onto the matching field. reset clears exactly the fields that inject sets, so
 * a view field added to one method needs the same entry in the other.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class PatientSumActivity$$ViewInjector {
  /**
   * findRequiredView throws when the id is absent from the source, and its message includes the
   * field text passed in. Each cast throws ClassCastException if the layout holds another widget
   * type under that id. When injecting from an activity, the source is the activity itself, so
   * every id must exist in the layout it has just set.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.patient.controller.activity.patients.PatientSumActivity target, Object source) {
    View view;
    // The view local is reused for every lookup. Each pair of lines finds one id and assigns it,
    // so the order only decides which missing id is reported first.
    view = finder.findRequiredView(source, R.id.toolbar_p_report, "field 'toolbarPReport'");
    target.toolbarPReport = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_p_right, "field 'tvPRight'");
    target.tvPRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_p_report_title, "field 'tvPReportTitle'");
    target.tvPReportTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_subtoppart, "field 'rlSubtoppart'");
    target.rlSubtoppart = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_sum_name, "field 'tvSumName'");
    target.tvSumName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pdinfo_name, "field 'tvPdinfoName'");
    target.tvPdinfoName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sum_sex, "field 'tvSumSex'");
    target.tvSumSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sum_age, "field 'tvSumAge'");
    target.tvSumAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_tag_height, "field 'tvFinishregTagHeight'");
    target.tvFinishregTagHeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sum_enterdata, "field 'tvSumEnterdata'");
    target.tvSumEnterdata = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sum_enterdis, "field 'tvSumEnterdis'");
    target.tvSumEnterdis = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_page4_tag_hosp, "field 'tvPage4TagHosp'");
    target.tvPage4TagHosp = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sum_sugdate, "field 'tvSumSugdate'");
    target.tvSumSugdate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sum_sug_dis, "field 'tvSumSugDis'");
    target.tvSumSugDis = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_page4_tag_background, "field 'tvPage4TagBackground'");
    target.tvPage4TagBackground = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sum_sugdeta, "field 'tvSumSugdeta'");
    target.tvSumSugdeta = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sum_outdis, "field 'tvSumOutdis'");
    target.tvSumOutdis = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sum_outadv, "field 'tvSumOutadv'");
    target.tvSumOutadv = (TextView) view;
  }

  /**
   * Drops every reference taken in inject so the views can be released. After this, any use of
   * these fields throws NullPointerException until inject runs again.
   */
  public static void reset(com.draverel.ehcpa.section.patient.controller.activity.patients.PatientSumActivity target) {
    target.toolbarPReport = null;
    target.tvPRight = null;
    target.tvPReportTitle = null;
    target.rlSubtoppart = null;
    target.tvSumName = null;
    target.tvPdinfoName = null;
    target.tvSumSex = null;
    target.tvSumAge = null;
    target.tvFinishregTagHeight = null;
    target.tvSumEnterdata = null;
    target.tvSumEnterdis = null;
    target.tvPage4TagHosp = null;
    target.tvSumSugdate = null;
    target.tvSumSugDis = null;
    target.tvPage4TagBackground = null;
    target.tvSumSugdeta = null;
    target.tvSumOutdis = null;
    target.tvSumOutadv = null;
  }
}
