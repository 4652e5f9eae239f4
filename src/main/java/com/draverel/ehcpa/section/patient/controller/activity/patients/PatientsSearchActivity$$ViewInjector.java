/*
 * ButterKnife binder that fills PatientsSearchActivity's three view fields from the layout and
 * clears them again.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class PatientsSearchActivity$$ViewInjector
{
  /**
   * Looks up each view by id in source, casts it and stores it in target's field. findRequiredView
   * fails when an id is missing, and the quoted field name goes into its message.
   */
  public static void inject(ButterKnife.Finder finder, PatientsSearchActivity target, Object source)
  {
    target.lvPSearch = ((ListView)finder.findRequiredView(source, R.id.lv_p_search, "field 'lvPSearch'"));
    target.etPatientSearch = ((EditText)finder.findRequiredView(source, R.id.et_patient_search, "field 'etPatientSearch'"));
    target.toolbarPatientSearch = ((Toolbar)finder.findRequiredView(source, R.id.toolbar_patient_search, "field 'toolbarPatientSearch'"));
  }
  
  /**
   * Sets every bound field back to null so the activity no longer holds the views.
   */
  public static void reset(PatientsSearchActivity target)
  {
    target.lvPSearch = null;
    target.etPatientSearch = null;
    target.toolbarPatientSearch = null;
  }
}
