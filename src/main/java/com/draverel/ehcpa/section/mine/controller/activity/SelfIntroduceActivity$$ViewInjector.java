/*
 * Binds the self-introduction screen's toolbar, title, save control, label and edit field to
 * fields of the activity. inject looks up each view by resource id and casts it to the field's
 * type. reset nulls the same five fields so the activity stops holding those views.
 */
package com.draverel.ehcpa.section.mine.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class SelfIntroduceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelfIntroduceActivity target, Object source) {
    View view;
    // Every lookup is required, so a layout that lacks any of these ids makes inject fail at the
    // first missing one.
    view = finder.findRequiredView(source, R.id.toolbar_patient_detail, "field 'toolbarPatientDetail'");
    target.toolbarPatientDetail = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_ecg_patient_detail, "field 'tvEcgPatientDetail'");
    target.tvEcgPatientDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_p_edittag_save, "field 'btPEdittagSave'");
    target.btPEdittagSave = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_self_introduce, "field 'tvSelfIntroduce'");
    target.tvSelfIntroduce = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_self_introduce, "field 'etSelfIntroduce'");
    target.etSelfIntroduce = (EditText) view;
  }

  public static void reset(SelfIntroduceActivity target) {
    target.toolbarPatientDetail = null;
    target.tvEcgPatientDetail = null;
    target.btPEdittagSave = null;
    target.tvSelfIntroduce = null;
    target.etSelfIntroduce = null;
  }
}
