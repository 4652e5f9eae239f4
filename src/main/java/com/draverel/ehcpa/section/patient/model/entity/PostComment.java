/*
 * Holds a single memo string in a public field.
 */
package com.draverel.ehcpa.section.patient.model.entity;

public class PostComment {

    public String memo;
}
