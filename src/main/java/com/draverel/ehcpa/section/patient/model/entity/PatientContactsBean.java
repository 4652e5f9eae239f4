package com.draverel.ehcpa.section.patient.model.entity;

/**
 * A contact parsed from JSON; last_name is its display name.
 */
public class PatientContactsBean {

    private String last_name;

    public String getLast_name() {
        return last_name;
    }
}
