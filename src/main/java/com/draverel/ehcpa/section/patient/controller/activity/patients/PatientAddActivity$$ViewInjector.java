/*
 * Binds the eleven views that a PatientAddActivity uses. inject looks up each view by its layout
 * id in the given source and casts it into the matching target field, and reset sets those same
 * fields back to null. Both methods cover the same set of fields, so a view added to one must also
 * be added to the other.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.view.View;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class PatientAddActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, whose last argument names the field so that a
   * missing id can be reported against it. If the layout holds a different widget type under that
   * id, the cast to the field's type throws a ClassCastException at run time.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.patient.controller.activity.patients.PatientAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_p_report, "field 'toolbarPReport'");
    target.toolbarPReport = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_p_report_title, "field 'tvPReportTitle'");
    target.tvPReportTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_add, "field 'rlAdd'");
    target.rlAdd = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_aboutme_my_data, "field 'ivAboutmeMyData'");
    target.ivAboutmeMyData = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_detail_arrow_1, "field 'ivDetailArrow1'");
    target.ivDetailArrow1 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_aboutme_myinfo, "field 'rlAboutmeMyinfo'");
    target.rlAboutmeMyinfo = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_aboutme_my_collect, "field 'ivAboutmeMyCollect'");
    target.ivAboutmeMyCollect = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_detail_arrow_2, "field 'ivDetailArrow2'");
    target.ivDetailArrow2 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_aboutme_detail_tag, "field 'rlAboutmeDetailTag'");
    target.rlAboutmeDetailTag = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_aboutme_my_blacklist, "field 'ivAboutmeMyBlacklist'");
    target.ivAboutmeMyBlacklist = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_aboutme_blacklist, "field 'rlAboutmeBlacklist'");
    target.rlAboutmeBlacklist = (android.widget.RelativeLayout) view;
  }

  /**
   * Clears every reference that inject set, so the activity no longer holds its views. It does not
   * touch the finder or the source.
   */
  public static void reset(com.draverel.ehcpa.section.patient.controller.activity.patients.PatientAddActivity target) {
    target.toolbarPReport = null;
    target.tvPReportTitle = null;
    target.rlAdd = null;
    target.ivAboutmeMyData = null;
    target.ivDetailArrow1 = null;
    target.rlAboutmeMyinfo = null;
    target.ivAboutmeMyCollect = null;
    target.ivDetailArrow2 = null;
    target.rlAboutmeDetailTag = null;
    target.ivAboutmeMyBlacklist = null;
    target.rlAboutmeBlacklist = null;
  }
}
