/*
 * Binds the four widgets of AppendInfoPage2's layout to that fragment's fields and clears them
 * again. AppendInfoPage2 triggers the bind in onCreateView and the release in onDestroyView.
 */
package com.draverel.ehcpa.section.entry.controller.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class AppendInfoPage2$$ViewInjector {
  /**
   * Each view is required and cast to the field's type. A missing id or a mismatched widget type
   * fails the bind.
   */
  public static void inject(ButterKnife.Finder finder, final AppendInfoPage2 target, Object source) {
    View view = finder.findRequiredView(source, R.id.et_appinfo_location, "field \'etAppinfoLocation\'");
    target.etAppinfoLocation = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_appinfo_apartment, "field \'etAppinfoApartment\'");
    target.etAppinfoApartment = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_appinfo_school, "field \'etAppinfoSchool\'");
    target.etAppinfoSchool = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_addinfo1_next, "field \'btAddinfo1Next\'");
    target.btAddinfo1Next = (Button) view;
  }

  /**
   * Nulls all four fields that inject set.
   */
  public static void reset(AppendInfoPage2 target) {
    target.etAppinfoLocation = null;
    target.etAppinfoApartment = null;
    target.etAppinfoSchool = null;
    target.btAddinfo1Next = null;
  }
}
