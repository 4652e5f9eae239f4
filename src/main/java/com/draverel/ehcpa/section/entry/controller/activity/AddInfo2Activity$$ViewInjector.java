/*
 * Binds the thirteen annotated view fields of AddInfo2Activity to views found by id, and clears
 * them again. ButterKnife.inject on the activity reaches inject, which fetches each required view
 * through the supplied finder and casts it to the field's widget type. reset sets every field back
 * to null, so the activity no longer holds those views after it is called.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.WheelView;

public class AddInfo2Activity$$ViewInjector {
  /**
   * source is whatever holds the views, here the activity itself. Each lookup is required, so a
   * missing id makes the finder raise an error labelled with the quoted field name instead of
   * leaving that field null. Each cast assumes the layout declares that id with the matching
   * widget type, such as WheelView for the three wv_ ids.
   */
  public static void inject(ButterKnife.Finder finder, final AddInfo2Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_addinfo, "field 'toolbarAddinfo'");
    target.toolbarAddinfo = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_addinfo_title, "field 'tvAddinfoTitle'");
    target.tvAddinfoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_addinfo_topBar, "field 'ivAddinfoTopBar'");
    target.ivAddinfoTopBar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_appinfo_location, "field 'etAppinfoLocation'");
    target.etAppinfoLocation = (EditText) view;
    view = finder.findRequiredView(source, R.id.wv_addinfo_hosp, "field 'wvAddinfoHosp'");
    target.wvAddinfoHosp = (WheelView) view;
    view = finder.findRequiredView(source, R.id.bt_addinfo_hosp, "field 'btAddinfoHosp'");
    target.btAddinfoHosp = (Button) view;
    view = finder.findRequiredView(source, R.id.et_appinfo_apartment, "field 'etAppinfoApartment'");
    target.etAppinfoApartment = (EditText) view;
    view = finder.findRequiredView(source, R.id.wv_addinfo_depart, "field 'wvAddinfoDepart'");
    target.wvAddinfoDepart = (WheelView) view;
    view = finder.findRequiredView(source, R.id.bt_addinfo_depart, "field 'btAddinfoDepart'");
    target.btAddinfoDepart = (Button) view;
    view = finder.findRequiredView(source, R.id.et_appinfo_school, "field 'etAppinfoSchool'");
    target.etAppinfoSchool = (EditText) view;
    view = finder.findRequiredView(source, R.id.wv_addinfo_univ, "field 'wvAddinfoUniv'");
    target.wvAddinfoUniv = (WheelView) view;
    view = finder.findRequiredView(source, R.id.bt_addinfo_univ, "field 'btAddinfoUniv'");
    target.btAddinfoUniv = (Button) view;
    view = finder.findRequiredView(source, R.id.bt_addinfo_next, "field 'btAddinfoNext'");
    target.btAddinfoNext = (Button) view;
  }

  /**
   * Nulls the same thirteen fields that inject assigns, in the same order. It leaves listeners,
   * visibility and text set on the views untouched.
   */
  public static void reset(AddInfo2Activity target) {
    target.toolbarAddinfo = null;
    target.tvAddinfoTitle = null;
    target.ivAddinfoTopBar = null;
    target.etAppinfoLocation = null;
    target.wvAddinfoHosp = null;
    target.btAddinfoHosp = null;
    target.etAppinfoApartment = null;
    target.wvAddinfoDepart = null;
    target.btAddinfoDepart = null;
    target.etAppinfoSchool = null;
    target.wvAddinfoUniv = null;
    target.btAddinfoUniv = null;
    target.btAddinfoNext = null;
  }
}
