/*
 * Declares Retrofit endpoints for the user's projects and for one project's reports, with the
 * caller's token sent as the Authorization header. The project list comes both as an Observable
 * and as a Call the caller runs itself.
 */
package com.draverel.ehcpa.core.net;

import com.draverel.ehcpa.section.patient.model.entity.PatientProjectBean;
import com.draverel.ehcpa.section.patient.model.entity.TechReportBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MyTechService {
    @GET("/projects")
    Observable<Response<List<PatientProjectBean>>> getProjectsByRx(@Header("Authorization") String token);

    @GET("/projects")
    Call<List<PatientProjectBean>> getProjects(@Header("Authorization") String token);

    /**
     * projectHuid is URL-encoded into the path; type goes in the query.
     */
    @GET("/projects/{projectHuid}/reports/")
    Observable<Response<List<TechReportBean>>> getReportsData(@Path("projectHuid") String projectHuid,
                                                              @Header("Authorization") String token,
                                                              @Query("type") String type
    );
}
