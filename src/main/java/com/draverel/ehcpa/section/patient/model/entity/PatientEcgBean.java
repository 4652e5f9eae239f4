package com.draverel.ehcpa.section.patient.model.entity;

/**
 * Placeholder for one day page of the ECG history; it carries no data.
 */
public class PatientEcgBean {
}
