/*
 * Declares two no-argument void operations, attachView and deletePatient, for implementers to
 * provide.
 */
package com.draverel.ehcpa.section.patient.controller;

public interface PatientSettingPresenter {
    void attachView();

    void deletePatient();
}
