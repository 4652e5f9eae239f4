/*
 * Declares an empty class with no fields or methods.
 */
package com.draverel.ehcpa.section.patient.model.entity;

public class PatientSingleTagBean {
}
