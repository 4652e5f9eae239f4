package com.draverel.ehcpa.section.patient.controller.inter.comparator;

import android.util.Log;

import com.draverel.ehcpa.section.patient.model.entity.PatientReportPatientBean;

import java.util.Comparator;

public class AgeComparator implements Comparator<PatientReportPatientBean> {

    @Override
    public int compare(PatientReportPatientBean lhs, PatientReportPatientBean rhs) {
        Log.e("test", "forward:" + lhs.getNumber());
        Log.e("test", "backward:" + rhs.getNumber());
        // Older patients come first. Equal ages return 1, so this never returns 0 and ties end in
        // whatever order the sort leaves them.
        return lhs.getPatient().getAge() - rhs.getPatient().getAge() > 0 ? -1 : 1;
    }

    @Override
    public boolean equals(Object object) {
        return false;
    }

}
