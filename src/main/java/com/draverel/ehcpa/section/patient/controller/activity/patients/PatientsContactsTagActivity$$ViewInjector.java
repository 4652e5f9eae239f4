/*
 * Binds the six views that PatientsContactsTagActivity uses to that activity's fields, and can
 * clear those fields again.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class PatientsContactsTagActivity$$ViewInjector {
  /**
   * Each view is looked up by its id in the source. The string names the field for the error that
   * findRequiredView raises if the id is missing. The view is then cast to the type of its field,
   * so the layout's widget types must match.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsContactsTagActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_p_tags, "field 'toolbarPTags'");
    target.toolbarPTags = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_p_tags, "field 'tvPTags'");
    target.tvPTags = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_p_select_save, "field 'btPSelectSave'");
    target.btPSelectSave = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_p_right, "field 'tvPRight'");
    target.tvPRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_p_tags, "field 'rlPTags'");
    target.rlPTags = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.aelv_p_tags, "field 'aelvPTags'");
    target.aelvPTags = (ListView) view;
  }

  /**
   * Nulls all six bound fields, undoing inject so the activity no longer refers to its views.
   */
  public static void reset(com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsContactsTagActivity target) {
    target.toolbarPTags = null;
    target.tvPTags = null;
    target.btPSelectSave = null;
    target.tvPRight = null;
    target.rlPTags = null;
    target.aelvPTags = null;
  }
}
