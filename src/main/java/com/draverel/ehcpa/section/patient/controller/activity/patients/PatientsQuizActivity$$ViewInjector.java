/*
 * Binds the list, toolbar and heading TextView of PatientsQuizActivity. inject finds each id
 * through the finder, casts it and assigns the matching field, and reset nulls all three.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class PatientsQuizActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsQuizActivity target, Object source) {
    View view;
    // findRequiredView needs every id to exist in the inflated layout, and the quoted text names
    // the field in the failure.
    view = finder.findRequiredView(source, R.id.lv_p_quiz, "field 'lvPQuiz'");
    target.lvPQuiz = (ListView) view;
    view = finder.findRequiredView(source, R.id.toolbar_patient_quiz, "field 'toolbarPatientQuiz'");
    target.toolbarPatientQuiz = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_ecg_patient_quiz, "field 'tvEcgPatientQuiz'");
    target.tvEcgPatientQuiz = (TextView) view;
  }

  /**
   * After reset the activity holds no view references.
   */
  public static void reset(com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsQuizActivity target) {
    target.lvPQuiz = null;
    target.toolbarPatientQuiz = null;
    target.tvEcgPatientQuiz = null;
  }
}
