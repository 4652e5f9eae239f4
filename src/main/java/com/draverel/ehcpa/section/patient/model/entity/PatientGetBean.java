package com.draverel.ehcpa.section.patient.model.entity;

/**
 * The doctor's memo on an ECG, as GET ecgs/{huid}/memo/ returns it.
 */
public class PatientGetBean {

    private String memo;

    public String getMemo() {
        return memo;
    }
}
