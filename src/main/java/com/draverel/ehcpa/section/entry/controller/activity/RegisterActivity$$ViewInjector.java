/*
 * Binds the register screen's layout views into eleven package-visible fields of RegisterActivity,
 * and clears them again. inject looks up each id in turn and casts the view to the field's
 * declared type. reset sets the same eleven fields to null. inject can only succeed after the
 * activity has set its layout, because every lookup is required.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent from source and puts the quoted field name in its
   * message, so a layout missing any of these ids fails here rather than later with a null field.
   * Each cast assumes the layout declares that view with the matching widget type; for example,
   * bt_reg_phonecode must be an ImageView, not a Button.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.entry.controller.activity.RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reg_icon, "field 'mTvRegIcon'");
    target.mTvRegIcon = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_reg_phonenumber, "field 'mEtRegPhonenumber'");
    target.mEtRegPhonenumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_reg_phonecode, "field 'mEtRegPhonecode'");
    target.mEtRegPhonecode = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_reg_phonecode, "field 'mBtRegPhonecode'");
    target.mBtRegPhonecode = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_reg_cooldowntime, "field 'mTvRegCooldowntime'");
    target.mTvRegCooldowntime = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_reg_pwd, "field 'mEtRegPwd'");
    target.mEtRegPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.cb_reg_license, "field 'mCbRegLicense'");
    target.mCbRegLicense = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_reg_alert_font, "field 'mTvRegAlertFont'");
    target.mTvRegAlertFont = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reg_license, "field 'mTvRegLicense'");
    target.mTvRegLicense = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_login_login, "field 'mBtLoginLogin'");
    target.mBtLoginLogin = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_reg_login, "field 'mTvRegLogin'");
    target.mTvRegLogin = (TextView) view;
  }

  /**
   * After this the activity must not use these fields until inject runs again.
   */
  public static void reset(com.draverel.ehcpa.section.entry.controller.activity.RegisterActivity target) {
    target.mTvRegIcon = null;
    target.mEtRegPhonenumber = null;
    target.mEtRegPhonecode = null;
    target.mBtRegPhonecode = null;
    target.mTvRegCooldowntime = null;
    target.mEtRegPwd = null;
    target.mCbRegLicense = null;
    target.mTvRegAlertFont = null;
    target.mTvRegLicense = null;
    target.mBtLoginLogin = null;
    target.mTvRegLogin = null;
  }
}
