/*
 * Binds the seven views of the tag-editing screen into the activity's fields, and clears them
 * again. inject looks up each id in source through the finder and casts the view to the field's
 * type. reset nulls the same fields, so it belongs after inject, once the views are no longer
 * needed.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PatientEditTagActivity$$ViewInjector {
  /**
   * Each lookup passes a description of the field, which ButterKnife puts in its error when the id
   * is missing from source. bt_p_edittag_save is cast to TextView to match its field, not to
   * Button.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.patient.controller.activity.patients.PatientEditTagActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flow, "field 'flow'");
    target.flow = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.et_test_sendtag, "field 'etTestSendtag'");
    target.etTestSendtag = (EditText) view;
    view = finder.findRequiredView(source, R.id.toolbar_p_edit_tag, "field 'toolbarPEditTag'");
    target.toolbarPEditTag = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_p_contract, "field 'tvPContract'");
    target.tvPContract = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_p_edittag_save, "field 'btPEdittagSave'");
    target.btPEdittagSave = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_edit_tag, "field 'llEditTag'");
    target.llEditTag = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bt_edittag_del, "field 'btEdittagDel'");
    target.btEdittagDel = (Button) view;
  }

  /**
   * Undoes every assignment made by inject, leaving all seven view fields of target null.
   */
  public static void reset(com.draverel.ehcpa.section.patient.controller.activity.patients.PatientEditTagActivity target) {
    target.flow = null;
    target.etTestSendtag = null;
    target.toolbarPEditTag = null;
    target.tvPContract = null;
    target.btPEdittagSave = null;
    target.llEditTag = null;
    target.btEdittagDel = null;
  }
}
