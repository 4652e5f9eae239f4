/*
 * Binds the views of AddInfoActivity's layout to its fields and wires their clicks. inject looks
 * up each id through the Finder in source, casts the result to the field's type and stores it on
 * target. For six of the views it also installs a listener that passes the clicked view on to
 * target.onClick, where a switch on the view id picks the action. reset clears every field inject
 * set. inject has to run after the layout exists, since every lookup is required.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.WheelView;

public class AddInfoActivity$$ViewInjector {
  /**
   * findRequiredView fails with an exception naming the quoted description when an id is absent
   * from source, so a layout lacking any of these ids stops injection at that lookup; each cast
   * likewise fails if the layout's view has another type than the field.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.entry.controller.activity.AddInfoActivity target, Object source) {
    // One local is reused for every lookup; the anonymous listeners below capture target, which is
    // why that parameter is declared final.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_addinfo, "field 'toolbarAddinfo'");
    target.toolbarAddinfo = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_addinfo_title, "field 'tvAddinfoTitle'");
    target.tvAddinfoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_addinfo_top, "field 'rlAddinfoTop'");
    target.rlAddinfoTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_circle_1, "field 'ivCircle1'");
    target.ivCircle1 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_topbar_1, "field 'rlTopbar1'");
    target.rlTopbar1 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_circle_2, "field 'ivCircle2'");
    target.ivCircle2 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_topbar_2, "field 'rlTopbar2'");
    target.rlTopbar2 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_circle_3, "field 'ivCircle3'");
    target.ivCircle3 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_topbar_3, "field 'rlTopbar3'");
    target.rlTopbar3 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_circle_4, "field 'ivCircle4'");
    target.ivCircle4 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_topbar_4, "field 'rlTopbar4'");
    target.rlTopbar4 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_reg_topbar, "field 'rlRegTopbar'");
    target.rlRegTopbar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_appinfo_name, "field 'etAppinfoName' and method 'onClick'");
    target.etAppinfoName = (EditText) view;
    // Each clickable view gets its own listener, but all of them share one dispatch: p0 is handed
    // over unchanged and AddInfoActivity.onClick tells the views apart by p0.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_appinfo_selectsex, "field 'etAppinfoSelectsex' and method 'onClick'");
    target.etAppinfoSelectsex = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The wheel forwards its clicks too, though onClick has no case for the wheel's id, so those
    // taps fall through the switch.
    view = finder.findRequiredView(source, R.id.wv_sex, "field 'wvSex' and method 'onClick'");
    target.wvSex = (WheelView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_addinfo_sex_commit, "field 'btAddinfoSexCommit' and method 'onClick'");
    target.btAddinfoSexCommit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_appinfo_selectbirthdate, "field 'etAppinfoSelectbirthdate' and method 'onClick'");
    target.etAppinfoSelectbirthdate = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cv_addinfo, "field 'cvAddinfo'");
    target.cvAddinfo = (CardView) view;
    view = finder.findRequiredView(source, R.id.bt_addinfo_next, "field 'btAddinfoNext' and method 'onClick'");
    target.btAddinfoNext = (Button) view;
    // AddInfoActivity.initListener later sets the activity itself as this button's listener,
    // replacing this one; both paths end in the same onClick.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the nineteen fields inject assigned; the listeners already installed on the views stay
   * attached to them.
   */
  public static void reset(com.draverel.ehcpa.section.entry.controller.activity.AddInfoActivity target) {
    target.toolbarAddinfo = null;
    target.tvAddinfoTitle = null;
    target.rlAddinfoTop = null;
    target.ivCircle1 = null;
    target.rlTopbar1 = null;
    target.ivCircle2 = null;
    target.rlTopbar2 = null;
    target.ivCircle3 = null;
    target.rlTopbar3 = null;
    target.ivCircle4 = null;
    target.rlTopbar4 = null;
    target.rlRegTopbar = null;
    target.etAppinfoName = null;
    target.etAppinfoSelectsex = null;
    target.wvSex = null;
    target.btAddinfoSexCommit = null;
    target.etAppinfoSelectbirthdate = null;
    target.cvAddinfo = null;
    target.btAddinfoNext = null;
  }
}
