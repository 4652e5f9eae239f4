package com.draverel.ehcpa.section.patient.controller.fragment.chart;

import android.support.v4.app.Fragment;

/**
 * Page 1 of a patient's summary pages (PatientSummaryFragmentFactory.PAGE1). It has no content
 * of its own yet.
 */
public class PatientSummaryPage1Fragment extends Fragment {
}
