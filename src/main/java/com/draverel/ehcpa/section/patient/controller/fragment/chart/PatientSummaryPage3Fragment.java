package com.draverel.ehcpa.section.patient.controller.fragment.chart;

import android.support.v4.app.Fragment;

/**
 * Page 3 of a patient's summary pages (PatientSummaryFragmentFactory.PAGE3). It has no content
 * of its own yet.
 */
public class PatientSummaryPage3Fragment extends Fragment {
}
