/*
 * Binds the views of the third info page to the fields of AppendInfoPage3, and later releases
 * them. inject looks up each of thirteen ids in source through the finder, casts the view to the
 * field's declared widget type and stores it on the target. reset nulls the same thirteen fields.
 * AppendInfoPage3 reaches inject through ButterKnife.inject right after inflating its layout, and
 * reset through ButterKnife.reset in onDestroyView, so the fields hold views only between those
 * two calls.
 */
package com.draverel.ehcpa.section.entry.controller.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.WheelView;

public class AppendInfoPage3$$ViewInjector {
  /**
   * Every lookup is required: if an id is absent under source, findRequiredView fails with the
   * quoted field description instead of leaving the field null. A view of another class makes the
   * cast throw. The single view local is reused for each lookup, and each assignment is
   * independent of the others.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.entry.controller.fragment.AppendInfoPage3 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_addinfo1_description, "field 'tvAddinfo1Description'");
    target.tvAddinfo1Description = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_addinfo1_description, "field 'llAddinfo1Description'");
    target.llAddinfo1Description = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_addinfo1_description, "field 'etAddinfo1Description'");
    target.etAddinfo1Description = (EditText) view;
    view = finder.findRequiredView(source, R.id.wheel_bloodtype, "field 'wheelBloodtype'");
    target.wheelBloodtype = (WheelView) view;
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
    view = finder.findRequiredView(source, R.id.bt_addinfo1_next, "field 'btAddinfo1Next'");
    target.btAddinfo1Next = (Button) view;
  }

  /**
   * Clears every reference that inject set, so the fragment keeps no views once its hierarchy is
   * destroyed. Any later use of these fields, such as a late click, meets null.
   */
  public static void reset(com.draverel.ehcpa.section.entry.controller.fragment.AppendInfoPage3 target) {
    target.tvAddinfo1Description = null;
    target.llAddinfo1Description = null;
    target.etAddinfo1Description = null;
    target.wheelBloodtype = null;
    target.btAddinfoBloodtypeCommit = null;
    target.llAddinfowheel = null;
    target.tvAddinfo1Medicalinfo = null;
    target.llAddinfo1Medicalinfo = null;
    target.etAddinfo1Medicalinfo = null;
    target.tvAddinfo1Reward = null;
    target.llAddinfoName = null;
    target.etAddinfoDescription = null;
    target.btAddinfo1Next = null;
  }
}
