/*
 * Sorts report entries by patient age, oldest first, by comparing the right-hand age against the
 * left-hand one. Example: ages 30 and 50 give Integer.compare(50, 30) = 1, so the 30-year-old
 * sorts after the 50-year-old.
 */
package com.draverel.ehcpa.section.patient.controller.inter.comparator;

import android.util.Log;

import com.draverel.ehcpa.section.patient.model.entity.PatientReportPatientBean;

import java.util.Comparator;

public class AgeComparator implements Comparator<PatientReportPatientBean> {

    @Override
    public int compare(PatientReportPatientBean lhs, PatientReportPatientBean rhs) {
        Log.e("test", "forward:" + lhs.getNumber());
        Log.e("test", "backward:" + rhs.getNumber());
        // Older patients come first; equal ages compare as 0 and keep their order.
        return Integer.compare(rhs.getPatient().getAge(), lhs.getPatient().getAge());
    }

    @Override
    public boolean equals(Object object) {
        return false;
    }

}
