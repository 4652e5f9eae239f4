/*
 * Holds a single message text in its public msg field.
 */
package com.draverel.ehcpa.section.patient.model.entity;

public class ReturnMessageModel {

    public String msg;
}
