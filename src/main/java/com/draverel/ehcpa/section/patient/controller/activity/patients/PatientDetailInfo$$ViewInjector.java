/*
 * Binds each annotated view field of a PatientDetailInfo to the view with the matching resource
 * id, and clears those fields again. inject looks up all 19 ids in source through the Finder,
 * casts each result to the field's declared type and stores it in target. reset sets the same 19
 * fields back to null. inject must run before any code reads these fields, and after reset they
 * must not be read until inject runs again.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class PatientDetailInfo$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which in ButterKnife throws when the id is absent
   * from source and puts the quoted field description into the message. A layout missing any of
   * these ids therefore fails here rather than later as a null field. The one local view is reused
   * for every lookup, and the cast after it throws ClassCastException if the layout declares a
   * different widget type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final PatientDetailInfo target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_p_report, "field 'mToolbarPReport'");
    target.mToolbarPReport = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_p_right, "field 'mTvPRight'");
    target.mTvPRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_p_report_title, "field 'mTvPReportTitle'");
    target.mTvPReportTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_subtoppart, "field 'mRlSubtoppart'");
    target.mRlSubtoppart = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_tag_name, "field 'mTvFinishregTagName'");
    target.mTvFinishregTagName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pdinfo_name, "field 'mTvPdinfoName'");
    target.mTvPdinfoName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_tag_sex, "field 'mTvFinishregTagSex'");
    target.mTvFinishregTagSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pdinfo_sex, "field 'mTvPdinfoSex'");
    target.mTvPdinfoSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_tag_birth, "field 'mTvFinishregTagBirth'");
    target.mTvFinishregTagBirth = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pdinfo_birthday, "field 'mTvPdinfoBirthday'");
    target.mTvPdinfoBirthday = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_tag_bloodtype, "field 'mTvFinishregTagBloodtype'");
    target.mTvFinishregTagBloodtype = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_bloodtype, "field 'mTvFinishregBloodtype'");
    target.mTvFinishregBloodtype = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_tag_height, "field 'mTvFinishregTagHeight'");
    target.mTvFinishregTagHeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pdetail_height, "field 'mTvPdetailHeight'");
    target.mTvPdetailHeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_tag_weight, "field 'mTvFinishregTagWeight'");
    target.mTvFinishregTagWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pdetail_weight, "field 'mTvPdetailWeight'");
    target.mTvPdetailWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_page4_tag_hosp, "field 'mTvPage4TagHosp'");
    target.mTvPage4TagHosp = (TextView) view;
    // Both ll_ ids are cast to RelativeLayout, matching the declared field types, so the layout
    // must declare these two views as RelativeLayout or a subclass for the casts to succeed.
    view = finder.findRequiredView(source, R.id.ll_info_drug, "field 'mLlInfoDrug'");
    target.mLlInfoDrug = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_info_alert, "field 'mLlInfoAlert'");
    target.mLlInfoAlert = (RelativeLayout) view;
  }

  /**
   * Drops every reference to the views so target no longer holds them; it only touches fields and
   * leaves the click listeners already set on the views as they are.
   */
  public static void reset(PatientDetailInfo target) {
    target.mToolbarPReport = null;
    target.mTvPRight = null;
    target.mTvPReportTitle = null;
    target.mRlSubtoppart = null;
    target.mTvFinishregTagName = null;
    target.mTvPdinfoName = null;
    target.mTvFinishregTagSex = null;
    target.mTvPdinfoSex = null;
    target.mTvFinishregTagBirth = null;
    target.mTvPdinfoBirthday = null;
    target.mTvFinishregTagBloodtype = null;
    target.mTvFinishregBloodtype = null;
    target.mTvFinishregTagHeight = null;
    target.mTvPdetailHeight = null;
    target.mTvFinishregTagWeight = null;
    target.mTvPdetailWeight = null;
    target.mTvPage4TagHosp = null;
    target.mLlInfoDrug = null;
    target.mLlInfoAlert = null;
  }
}
