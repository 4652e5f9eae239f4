/*
 * Binds six views of PatientSettingActivity by resource id and clears them again. inject looks up
 * each required view in source through the Finder and casts it to its field's type. reset sets the
 * same six fields back to null.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class PatientSettingActivity$$ViewInjector
{
  /**
   * The text passed with each lookup names the target field, so a missing id can be reported
   * against that field. A view of the wrong type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, PatientSettingActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.toolbar_patient_detail, "field 'toolbarPatientDetail'");
    target.toolbarPatientDetail = ((Toolbar)view);
    view = finder.findRequiredView(source, R.id.tv_ecg_patient_detail, "field 'tvEcgPatientDetail'");
    target.tvEcgPatientDetail = ((TextView)view);
    view = finder.findRequiredView(source, R.id.rl_mysetting_toolbar, "field 'rlMysettingToolbar'");
    target.rlMysettingToolbar = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.cb_p_setting, "field 'cbPSetting'");
    target.cbPSetting = ((CheckBox)view);
    view = finder.findRequiredView(source, R.id.ll_p_detail_comment, "field 'llPDetailComment'");
    target.llPDetailComment = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.bt_mysetting_exit, "field 'btMysettingExit'");
    target.btMysettingExit = ((Button)view);
  }
  
  /**
   * Clears exactly the fields inject assigns, so the views are no longer referenced from the
   * activity.
   */
  public static void reset(PatientSettingActivity target)
  {
    target.toolbarPatientDetail = null;
    target.tvEcgPatientDetail = null;
    target.rlMysettingToolbar = null;
    target.cbPSetting = null;
    target.llPDetailComment = null;
    target.btMysettingExit = null;
  }
}
