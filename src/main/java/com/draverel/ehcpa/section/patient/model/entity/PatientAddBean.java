package com.draverel.ehcpa.section.patient.model.entity;

/**
 * One row of the tag checklist: a tag name and whether the patient has it.
 */
public class PatientAddBean {

    public String tag;
    public boolean isChecked;
}
