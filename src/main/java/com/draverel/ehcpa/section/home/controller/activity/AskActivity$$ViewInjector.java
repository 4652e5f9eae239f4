/*
 * Binds the eight view fields of an AskActivity to views found by resource id in the given source,
 * and clears them again. inject must run after the layout containing all eight ids is in place,
 * because every lookup is required. reset sets each of the same fields back to null, so the
 * activity no longer refers to those views.
 */
package com.draverel.ehcpa.section.home.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class AskActivity$$ViewInjector {
  /**
   * Each lookup passes a description of its field, which names that field if the view is missing.
   * The cast that follows assumes the layout gives that id the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.home.controller.activity.AskActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_patient_detail, "field 'mToolbarPatientDetail'");
    target.mToolbarPatientDetail = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_ecg_patient_detail, "field 'mTvEcgPatientDetail'");
    target.mTvEcgPatientDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_p_select_save, "field 'mBtPSelectSave'");
    target.mBtPSelectSave = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_pd_bt, "field 'mLlPdBt'");
    target.mLlPdBt = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rb_ask_1, "field 'mRbAsk1'");
    target.mRbAsk1 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_ask_2, "field 'mRbAsk2'");
    target.mRbAsk2 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_ask_3, "field 'mRbAsk3'");
    target.mRbAsk3 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.bt_addinfo1_next, "field 'mBtAddinfo1Next'");
    target.mBtAddinfo1Next = (Button) view;
  }

  /**
   * Clears the fields in the same order that inject assigned them. After this call, any use of
   * these fields gives a NullPointerException until inject runs again.
   */
  public static void reset(com.draverel.ehcpa.section.home.controller.activity.AskActivity target) {
    target.mToolbarPatientDetail = null;
    target.mTvEcgPatientDetail = null;
    target.mBtPSelectSave = null;
    target.mLlPdBt = null;
    target.mRbAsk1 = null;
    target.mRbAsk2 = null;
    target.mRbAsk3 = null;
    target.mBtAddinfo1Next = null;
  }
}
