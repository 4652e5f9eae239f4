/*
 * Declares an empty class with no fields, no methods and no Realm base type.
 */
package com.draverel.ehcpa.section.patient.model.entity;

public class RealmPatientDetailInfoBean {
}
