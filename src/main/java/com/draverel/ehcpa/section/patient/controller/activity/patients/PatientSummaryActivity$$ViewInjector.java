/*
 * Binds six views of PatientSummaryActivity to its fields when ButterKnife.inject(this) runs,
 * including a CircleImageView for the patient icon; reset nulls the same six fields.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PatientSummaryActivity$$ViewInjector {
  /**
   * Each lookup throws if the id is missing from the source. So every id here must exist in the
   * layout that PatientSummaryActivity inflates, and each view must match its cast type.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.patient.controller.activity.patients.PatientSummaryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_patient_detail, "field 'toolbarPatientDetail'");
    target.toolbarPatientDetail = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_ecg_patient_detail, "field 'tvEcgPatientDetail'");
    target.tvEcgPatientDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_patient_icon, "field 'ivPatientIcon'");
    target.ivPatientIcon = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_p_detail_sex, "field 'tvPDetailSex'");
    target.tvPDetailSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_p_detail_age, "field 'tvPDetailAge'");
    target.tvPDetailAge = (TextView) view;
  }

  /**
   * Clears the references so the views can be released; later use of these fields throws
   * NullPointerException until inject runs again.
   */
  public static void reset(com.draverel.ehcpa.section.patient.controller.activity.patients.PatientSummaryActivity target) {
    target.toolbarPatientDetail = null;
    target.tvEcgPatientDetail = null;
    target.ivPatientIcon = null;
    target.tvPatientName = null;
    target.tvPDetailSex = null;
    target.tvPDetailAge = null;
  }
}
