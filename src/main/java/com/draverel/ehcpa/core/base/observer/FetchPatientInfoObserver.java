package com.draverel.ehcpa.core.base.observer;

import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.section.patient.model.entity.PatientContactModel;

import retrofit2.Response;

import rx.Observable;

/**
 * Builds the request for one patient's information. Nothing is sent until the caller subscribes,
 * and the caller picks the schedulers.
 */
public class FetchPatientInfoObserver {

    /**
     * style is the view of the patient the server returns, e.g. "contact" for name, age, sex, note
     * and tags.
     */
    public static Observable<Response<PatientContactModel>> build(String huid, String token, String style) {
        return RetrofitUtils.getInstanceNoCtx().getNetService()
                .fetchSinglePatientDetailInfo(huid, "" + token, style);
    }
}
