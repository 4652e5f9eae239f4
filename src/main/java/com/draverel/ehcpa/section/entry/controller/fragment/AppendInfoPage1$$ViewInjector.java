/*
 * Binds the widgets of AppendInfoPage1's layout to that fragment's fields, and clears them again.
 * inject looks up each view by id in source through the ButterKnife finder and casts it to the
 * field's type. reset nulls the same fields. AppendInfoPage1 binds in onCreateView after inflating
 * its layout, and releases in onDestroyView, through ButterKnife.inject and ButterKnife.reset.
 */
package com.draverel.ehcpa.section.entry.controller.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.WheelView;

public class AppendInfoPage1$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing one of these ids fails the bind, and the quoted
   * field name goes into the error. Each cast assumes the layout's widget at that id has the
   * field's type; a mismatch throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final AppendInfoPage1 target, Object source) {
    View view = finder.findRequiredView(source, R.id.et_appinfo_name, "field \'etAppinfoName\'");
    target.etAppinfoName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_appinfo_selectsex, "field \'etAppinfoSelectsex\'");
    target.etAppinfoSelectsex = (EditText) view;
    view = finder.findRequiredView(source, R.id.wv_sex, "field \'wvSex\'");
    target.wvSex = (WheelView) view;
    view = finder.findRequiredView(source, R.id.bt_addinfo_sex_commit, "field \'btAddinfoSexCommit\'");
    target.btAddinfoSexCommit = (Button) view;
    view = finder.findRequiredView(source, R.id.et_appinfo_selectbirthdate, "field \'etAppinfoSelectbirthdate\'");
    target.etAppinfoSelectbirthdate = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_addinfo1_next, "field \'btAddinfo1Next\'");
    target.btAddinfo1Next = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_page1_tag_name, "field \'tvPage1TagName\'");
    target.tvPage1TagName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_page1_tag_sex, "field \'tvPage1TagSex\'");
    target.tvPage1TagSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_page1_tag_birth, "field \'tvPage1TagBirth\'");
    target.tvPage1TagBirth = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_page1_tag_email, "field \'tvPage1TagEmail\'");
    target.tvPage1TagEmail = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_appinfo_email, "field \'etAppinfoEmail\'");
    target.etAppinfoEmail = (EditText) view;
  }

  /**
   * Nulls the same eleven fields that inject sets, so the fragment holds no views once its view
   * hierarchy is gone. Any fragment code run after this that touches these fields would hit a
   * NullPointerException.
   */
  public static void reset(AppendInfoPage1 target) {
    target.etAppinfoName = null;
    target.etAppinfoSelectsex = null;
    target.wvSex = null;
    target.btAddinfoSexCommit = null;
    target.etAppinfoSelectbirthdate = null;
    target.btAddinfo1Next = null;
    target.tvPage1TagName = null;
    target.tvPage1TagSex = null;
    target.tvPage1TagBirth = null;
    target.tvPage1TagEmail = null;
    target.etAppinfoEmail = null;
  }
}
