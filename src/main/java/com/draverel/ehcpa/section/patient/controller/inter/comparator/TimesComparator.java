/*
 * Sorts report entries by getTimes, highest first. Example: times 2 and 9 give Integer.compare(9,
 * 2) = 1, so the entry with 2 lands after the entry with 9. A stable sort such as Collections.sort
 * keeps the previous order among equal counts.
 */
package com.draverel.ehcpa.section.patient.controller.inter.comparator;

import android.util.Log;

import com.draverel.ehcpa.section.patient.model.entity.PatientReportPatientBean;

import java.util.Comparator;

public class TimesComparator implements Comparator<PatientReportPatientBean> {
    @Override
    public int compare(PatientReportPatientBean lhs, PatientReportPatientBean rhs) {
        Log.e("test", "forward:" + lhs.getNumber());
        Log.e("test", "backward:" + rhs.getNumber());
        // Patients with more times come first; equal counts compare as 0.
        return Integer.compare(rhs.getTimes(), lhs.getTimes());
    }

    @Override
    public boolean equals(Object object) {
        return false;
    }
}
