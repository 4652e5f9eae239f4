package com.draverel.ehcpa.section.patient.listener;

import com.draverel.ehcpa.core.global.PatientTinyModel;

import java.util.List;

/**
 * Outcome of FetchAllPatientTask: the list of all patients, or the error that stopped it.
 */
public interface OnFetchAllPatientListener {

    void onSucc(List<PatientTinyModel> body);

    void onFailed(Throwable e);
}
