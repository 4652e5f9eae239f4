/*
 * Binds each view field of the patient detail screen to the view with the matching resource id,
 * and clears those fields again. inject looks up every id in the given source, casts the found
 * view to the field's declared type and stores it on the target. reset sets the same fields back
 * to null. The activity calls ButterKnife.inject(this) right after setContentView, so every lookup
 * runs against the inflated detail layout and must finish before any field is read.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PatientsDetailActivity$$ViewInjector {
  /**
   * Lookups run in a fixed order and do not depend on each other. If one id is absent,
   * findRequiredView fails at that point, so fields earlier in the list are already set and later
   * ones stay untouched. The quoted string names the field in the failure message.
   */
  public static void inject(ButterKnife.Finder finder, final PatientsDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_patient_detail, "field 'toolbarPatientDetail'");
    target.toolbarPatientDetail = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_ecg_patient_detail, "field 'tvEcgPatientDetail'");
    target.tvEcgPatientDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_p_select_save, "field 'btPSelectSave'");
    target.btPSelectSave = (TextView) view;
    // The cast must match the view class in the layout. A view of another type under
    // iv_patient_icon throws ClassCastException, so a layout change there must keep a
    // CircleImageView.
    view = finder.findRequiredView(source, R.id.iv_patient_icon, "field 'ivPatientIcon'");
    target.ivPatientIcon = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_p_detail_sex, "field 'tvPDetailSex'");
    target.tvPDetailSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_p_detail_age, "field 'tvPDetailAge'");
    target.tvPDetailAge = (TextView) view;
    // The two editable fields are cast to EditText, so the activity can read typed input from
    // them, unlike the TextView rows around them.
    view = finder.findRequiredView(source, R.id.et_p_detail_sortgroup, "field 'etPDetailSortgroup'");
    target.etPDetailSortgroup = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_p_detail_bookmark, "field 'etPDetailBookmark'");
    target.etPDetailBookmark = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_p_detail_tag_tag, "field 'tvPDetailTagTag'");
    target.tvPDetailTagTag = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_p_detail_tagcontent, "field 'tvPDetailTagcontent'");
    target.tvPDetailTagcontent = (TextView) view;
    // These rows are cast to RelativeLayout, and only ll_pd_bt below is a LinearLayout. Changing a
    // container type in the layout means changing the cast and the activity field type together.
    view = finder.findRequiredView(source, R.id.ll_p_detail_comment, "field 'llPDetailComment'");
    target.llPDetailComment = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_p_detail_tag_mark, "field 'tvPDetailTagMark'");
    target.tvPDetailTagMark = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_p_detail_tag, "field 'llPDetailTag'");
    target.llPDetailTag = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_p_detail_tag_detail, "field 'tvPDetailTagDetail'");
    target.tvPDetailTagDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_p_detail_info, "field 'llPDetailInfo'");
    target.llPDetailInfo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_p_detail_tag_etr, "field 'tvPDetailTagEtr'");
    target.tvPDetailTagEtr = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_p_detail_ehc, "field 'llPDetailEhc'");
    target.llPDetailEhc = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_p_detail_tag_his, "field 'tvPDetailTagHis'");
    target.tvPDetailTagHis = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_p_detail_quiz_history, "field 'llPDetailQuizHistory'");
    target.llPDetailQuizHistory = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_p_detail_tag_ecghis, "field 'tvPDetailTagEcghis'");
    target.tvPDetailTagEcghis = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_p_detail_ecg_history, "field 'llPDetailEcgHistory'");
    target.llPDetailEcgHistory = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_p_detail_arrow_tag, "field 'ivPDetailArrowTag'");
    target.ivPDetailArrowTag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_p_detail_arrow_tag1, "field 'ivPDetailArrowTag1'");
    target.ivPDetailArrowTag1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_p_detail_markcontent, "field 'tvPDetailMarkcontent'");
    target.tvPDetailMarkcontent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_pd_bt, "field 'llPdBt'");
    target.llPdBt = (LinearLayout) view;
  }

  /**
   * Nulls exactly the set of fields that inject filled, so the activity no longer holds references
   * to views once its layout is discarded. Any later read of these fields then throws
   * NullPointerException.
   */
  public static void reset(PatientsDetailActivity target) {
    target.toolbarPatientDetail = null;
    target.tvEcgPatientDetail = null;
    target.btPSelectSave = null;
    target.ivPatientIcon = null;
    target.tvPatientName = null;
    target.tvPDetailSex = null;
    target.tvPDetailAge = null;
    target.etPDetailSortgroup = null;
    target.etPDetailBookmark = null;
    target.tvPDetailTagTag = null;
    target.tvPDetailTagcontent = null;
    target.llPDetailComment = null;
    target.tvPDetailTagMark = null;
    target.llPDetailTag = null;
    target.tvPDetailTagDetail = null;
    target.llPDetailInfo = null;
    target.tvPDetailTagEtr = null;
    target.llPDetailEhc = null;
    target.tvPDetailTagHis = null;
    target.llPDetailQuizHistory = null;
    target.tvPDetailTagEcghis = null;
    target.llPDetailEcgHistory = null;
    target.ivPDetailArrowTag = null;
    target.ivPDetailArrowTag1 = null;
    target.tvPDetailMarkcontent = null;
    target.llPdBt = null;
  }
}
