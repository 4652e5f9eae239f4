package com.draverel.ehcpa.section.patient.controller.fragment.chart;

import android.support.v4.app.Fragment;

/**
 * Page 2 of a patient's summary pages (PatientSummaryFragmentFactory.PAGE2). It has no content
 * of its own yet.
 */
public class PatientSummaryPage2Fragment extends Fragment {
}
