/*
 * Holds just a name string in a public field, with no other behaviour.
 */
package com.draverel.ehcpa.section.patient.model.entity;

public class PatientSearchBean {

    public String name;
}
