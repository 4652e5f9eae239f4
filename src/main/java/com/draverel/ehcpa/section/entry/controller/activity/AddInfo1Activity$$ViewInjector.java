/*
 * Binds the views of AddInfo1Activity's layout to its fields, and clears them again. inject looks
 * up each id through the ButterKnife Finder, casts the view to the field's type and stores it on
 * the target. reset sets the same fields back to null. The field names match the @InjectView
 * fields declared in AddInfo1Activity, so renaming a field there means changing both methods here.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.WheelView;

public class AddInfo1Activity$$ViewInjector {
  /**
   * Every lookup is required: the quoted field description is what ButterKnife reports when an id
   * is missing from the layout. A view of the wrong widget type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.entry.controller.activity.AddInfo1Activity target, Object source) {
    // One local is reused for each lookup, because every view is stored on the target right away.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_addinfo1, "field 'toolbarAddinfo1'");
    target.toolbarAddinfo1 = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_addinfo1_title, "field 'tvAddinfo1Title'");
    target.tvAddinfo1Title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_addinfo1_description, "field 'tvAddinfo1Description'");
    target.tvAddinfo1Description = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_addinfo1_description, "field 'llAddinfo1Description'");
    target.llAddinfo1Description = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_addinfo1_description, "field 'etAddinfo1Description'");
    target.etAddinfo1Description = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_addinfo_bloodtype_commit, "field 'btAddinfoBloodtypeCommit'");
    target.btAddinfoBloodtypeCommit = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_addinfowheel, "field 'llAddinfowheel'");
    target.llAddinfowheel = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_addinfo1_medicalinfo, "field 'tvAddinfo1Medicalinfo'");
    target.tvAddinfo1Medicalinfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_addinfo1_medicalinfo, "field 'llAddinfo1Medicalinfo'");
    target.llAddinfo1Medicalinfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_addinfo1_medicalinfo, "field 'etAddinfo1Medicalinfo'");
    target.etAddinfo1Medicalinfo = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_addinfo1_reward, "field 'tvAddinfo1Reward'");
    target.tvAddinfo1Reward = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_addinfo_name, "field 'llAddinfoName'");
    target.llAddinfoName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_addinfo_description, "field 'etAddinfoDescription'");
    target.etAddinfoDescription = (EditText) view;
    view = finder.findRequiredView(source, R.id.cardview_addinfo1, "field 'cardviewAddinfo1'");
    target.cardviewAddinfo1 = (CardView) view;
    view = finder.findRequiredView(source, R.id.bt_addinfo1_next, "field 'btAddinfo1Next'");
    target.btAddinfo1Next = (Button) view;
    // The save control is stored as a TextView. Because Button extends TextView, the cast works
    // whether the layout uses a Button or a TextView.
    view = finder.findRequiredView(source, R.id.bt_p_select_save, "field 'btPSelectSave'");
    target.btPSelectSave = (TextView) view;
    view = finder.findRequiredView(source, R.id.wheel_bloodtype, "field 'wheelBloodtype'");
    target.wheelBloodtype = (WheelView) view;
  }

  /**
   * Clears all 17 fields that inject sets, so the activity keeps no view references after a reset.
   */
  public static void reset(com.draverel.ehcpa.section.entry.controller.activity.AddInfo1Activity target) {
    target.toolbarAddinfo1 = null;
    target.tvAddinfo1Title = null;
    target.tvAddinfo1Description = null;
    target.llAddinfo1Description = null;
    target.etAddinfo1Description = null;
    target.btAddinfoBloodtypeCommit = null;
    target.llAddinfowheel = null;
    target.tvAddinfo1Medicalinfo = null;
    target.llAddinfo1Medicalinfo = null;
    target.etAddinfo1Medicalinfo = null;
    target.tvAddinfo1Reward = null;
    target.llAddinfoName = null;
    target.etAddinfoDescription = null;
    target.cardviewAddinfo1 = null;
    target.btAddinfo1Next = null;
    target.btPSelectSave = null;
    target.wheelBloodtype = null;
  }
}
