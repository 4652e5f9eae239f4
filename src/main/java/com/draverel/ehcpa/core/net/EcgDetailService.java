/*
 * Declares one Retrofit call that lists a patient's ECG records for a given month and year, parsed
 * by Gson into a list. The caller supplies the token, and the absolute URL ignores the configured
 * base URL.
 */
package com.draverel.ehcpa.core.net;

import com.draverel.ehcpa.section.patient.model.entity.RealmPatientEcgObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 获取ecg列表的接口
 */

public interface EcgDetailService {
    @GET("https://api.vendor.example/ecgs/")
    Call<List<RealmPatientEcgObject>> accountList(@Query("patient_huid") String contact_huid,
                                                  @Header("Authorization") String token,
                                                  @Query("month") String month,
                                                  @Query("year") String year
    );
}
