/*
 * Binds the two views of PatientsHistoryActivity. inject looks up each id in source through the
 * ButterKnife finder, casts the result and stores it in the activity's package-private field, and
 * reset sets both fields back to null.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class PatientsHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsHistoryActivity target, Object source) {
    View view;
    // The quoted string names the field, so a lookup that fails for a missing id points at it.
    view = finder.findRequiredView(source, R.id.lv_p_history, "field 'lvPHistory'");
    target.lvPHistory = (ListView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_p_history, "field 'toolbarTvPHistory'");
    target.toolbarTvPHistory = (Toolbar) view;
  }

  public static void reset(com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsHistoryActivity target) {
    target.lvPHistory = null;
    target.toolbarTvPHistory = null;
  }
}
