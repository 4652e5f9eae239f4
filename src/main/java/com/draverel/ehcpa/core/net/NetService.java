/*
 * Declares the Retrofit endpoints used for tokens and login, push devices and messages, chats, ECG
 * records, account and patient data, contact relations, tags, projects and file download. Methods
 * returning Observable<Response<T>> emit the whole response, with the body parsed by Gson when the
 * code is 2xx. Call<T> methods wait for the caller to execute or enqueue them. The @Streaming
 * download emits the raw body without buffering it in memory. Absolute URLs always go to their own
 * host, paths starting with a slash resolve from the base host's root, and other paths are
 * appended to the base URL, so only the last two kinds follow RetrofitUtils.changeBaseUrl.
 */
package com.draverel.ehcpa.core.net;

import com.draverel.ehcpa.core.entity.AccountTinyInfo;
import com.draverel.ehcpa.core.entity.PushMessageModel;
import com.draverel.ehcpa.core.entity.ResetPwdRespModel;
import com.draverel.ehcpa.core.entity.TokenInfoModel;
import com.draverel.ehcpa.core.global.OauthOneTokenModel;
import com.draverel.ehcpa.core.global.PatientTinyModel;
import com.draverel.ehcpa.section.entry.model.entity.EhUser;
import com.draverel.ehcpa.section.patient.model.entity.EcgDetailBean;
import com.draverel.ehcpa.section.patient.model.entity.PatientContactModel;
import com.draverel.ehcpa.section.patient.model.entity.PatientNoteBean;
import com.draverel.ehcpa.section.patient.model.entity.PatientProjectBean;
import com.draverel.ehcpa.section.patient.model.entity.PatientSummaryModel;
import com.draverel.ehcpa.section.patient.model.entity.RealmFullPatientInfoObject;
import com.draverel.ehcpa.section.patient.model.entity.RealmPatientEcgObject;
import com.draverel.ehcpa.section.patient.model.entity.ReturnMessageModel;
import com.draverel.ehcpa.section.patient.model.entity.TechReportBean;
import com.draverel.ehcpa.section.record.model.enity.ChatItemModel;
import com.draverel.ehcpa.section.record.model.enity.ConsultsTimeLeftModel;
import com.draverel.ehcpa.section.record.model.enity.PatientsConsultChatModel;
import com.draverel.ehcpa.section.record.model.enity.PushModel;
import com.draverel.ehcpa.section.tag.model.TagRelationModel;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import rx.Observable;

/**
 * Callers pass the token themselves as the Authorization header. Methods with no such parameter,
 * such as the token, postLogin, password and download calls, send none from here.
 */
public interface NetService {
    // 账户信息相关服务
    @POST("/account/login/")
    Observable<Response<PushModel>> postPushLogin(@Header("Authorization") String token, @Body RequestBody paramsBody);

    /**
     * Same path as postLogout below, but as an absolute URL it keeps this host after
     * changeBaseUrl, while postLogout follows the new base host.
     */
    @POST("https://api.vendor.example/account/logout/")
    Observable<Response<String>> postPushLogOut(@Header("Authorization") String token);

    /**
     * Both path values are URL-encoded, so a slash inside action is escaped instead of adding a
     * segment.
     */
    @POST("https://api.vendor.example/chats/{chatHuid}/{action}/")
    Observable<Response<ReturnMessageModel>> postChatAction(@Path("chatHuid") String chatHuid, @Path("action") String action, @Header("Authorization") String token);

    /**
     * As with the other Response-wrapped calls, a non-2xx answer is emitted to onNext with a null
     * body, not to onError.
     */
    @GET("https://api.vendor.example/chats/patients/")
    Observable<Response<List<PatientsConsultChatModel>>> fetchConsultsPatientsList(@Header("Authorization") String token);

    /**
     * The RequestBody goes out unchanged with its own media type. postToken below hits the same
     * URL with form fields and returns a Call instead.
     */
    @POST("https://api.vendor.example/token/")
    Observable<Response<TokenInfoModel>> fetchTokenInfoByAccountInfo(@Body RequestBody accoutInfo);

    /**
     * The parameter named huid fills the {chuid} segment.
     */
    @GET("https://api.vendor.example/chats/{chuid}/msgs/")
    Observable<Response<List<ChatItemModel>>> getChatItemByChatHuid(@Path("chuid") String huid, @Header("Authorization") String token);

    /**
     * Retrofit leaves a query parameter out when its value is null, so either filter can be
     * omitted.
     */
    @GET("https://api.vendor.example/chats/")
    Observable<Response<List<PatientsConsultChatModel>>> fetchPatientConsultsByHuid(@Header("Authorization") String token, @Query("patient_huid") String patientHuid, @Query("doctor_huid") String doctorHuid);

    /**
     * Same request as EcgDetailService.accountList; the returned Call does nothing until the
     * caller executes or enqueues it.
     */
    @GET("https://api.vendor.example/ecgs/")
    Call<List<RealmPatientEcgObject>> fetchEcgHistory(@Query("patient_huid") String patientHuid, @Header("Authorization") String token, @Query("month") String month, @Query("year") String year);

    @GET("https://api.vendor.example/ecgs/{huid}/")
    Observable<Response<EcgDetailBean>> fetchEcgDetailsByHuid(@Path("huid") String huid, @Header("Authorization") String token);

    /**
     * OkhttpManager.refreshGlobalInfo calls this with style "full"; getTinyAccountInfo below reads
     * the same URL into AccountTinyInfo.
     */
    @GET("https://api.vendor.example/account/")
    Observable<Response<EhUser>> fetchFullAccountInfo(@Header("Authorization") String token, @Query("style") String style);

    /**
     * Relative path with a leading slash, so it resolves from the root of the base URL's host.
     */
    @POST("/account/logout/")
    Observable<Response<String>> postLogout(@Header("Authorization") String token);

    /**
     * attr names the final path segment; whatever its value, the body is parsed as
     * ConsultsTimeLeftModel.
     */
    @GET("https://api.vendor.example/chats/{chatHuid}/{attr}/")
    Observable<Response<ConsultsTimeLeftModel>> fetchChatAttr(@Path("chatHuid") String chatHuid, @Path("attr") String attr, @Header("Authorization") String token);

    @GET("https://api.vendor.example/relation/tags/")
    Observable<Response<List<TagRelationModel>>> fetchTagList(@Header("Authorization") String token);

    // 获取token
    @FormUrlEncoded
    @POST("https://api.vendor.example/token/")
    Call<TokenInfoModel> postToken(@Field("client_id") String clientId, @Field("phone") String phone, @Field("password") String pwd);

    // 获取账户简要信息
    @GET("https://api.vendor.example/account/")
    Observable<Response<AccountTinyInfo>> getTinyAccountInfo(@Header("Authorization") String token, @Query("style") String style);

    /**
     * This method and the next two mirror MyTechService's methods of the same names and paths.
     */
    @GET("/projects")
    Call<List<PatientProjectBean>> getProjects(@Header("Authorization") String token);

    @GET("/projects")
    Observable<Response<List<PatientProjectBean>>> getProjectsByRx(@Header("Authorization") String token);

    @GET("/projects/{projectHuid}/reports/")
    Observable<Response<List<TechReportBean>>> getReportsData(@Path("projectHuid") String projectHuid,
                                                              @Header("Authorization") String token,
                                                              @Query("type") String type
    );


    /**
     * methods for fetching information of all patients this account has.
     *
     * @return Observable wrapped with lists of patients' information
     */
    @GET("/patients/")
    Observable<Response<List<PatientTinyModel>>> fetchAllPatientsTinyInfo(@Header("Authorization") String token, @Query("style") String style);

    /**
     * With no leading slash, this path is appended to the base URL's path rather than its host
     * root. With the default base URL both forms resolve alike.
     */
    @GET("patients/{huid}")
    Call<RealmFullPatientInfoObject> getSinglePatientFullInfo(@Header("Authorization") String token, @Path("huid") String userHuid, @Query("style") String style);

    @GET("/profile/cases/")
    Observable<Response<List<PatientSummaryModel>>> fetchSummaryData(@Header("Authorization") String token, @Query("patient_huid") String patientHuid);

    /**
     * 下载文件
     */
    @Streaming
    @GET("https://api.vendor.example/file/{uuid}.{fileType}")
    Observable<ResponseBody> downloadFile(@Path("uuid") String uuid, @Path("fileType") String fileType);

    /**
     * 通过名字查询聊天记录中联系人列表
     */
    @GET("https://api.vendor.example/patients/search/")
    Observable<Response<List<PatientTinyModel>>> fetchPatientTinyByChatName(@Header("Authorization") String token, @Query("chatname") String chatname, @Query("style") String style);

    /**
     * 获取患者备注信息
     */
    @GET("https://api.vendor.example/account//contacts/{huid}/note/")
    Observable<Response<PatientNoteBean>> fetchPatientNote(@Header("Authorization") String token, @Path("huid") String huid);

    /**
     * 提交联系人关系
     */
    @POST("https://api.vendor.example/relation/peers/")
    Observable<Response<PeersMessage>> postPeers(@Header("Authorization") String token, @Body RequestBody peers, @Query("catg") String catg);

    /**
     * 获取黑名单中联系人
     */
    @GET("https://api.vendor.example/relation/peers/")
    Observable<Response<List<PatientContactModel>>> getBlackList(@Header("Authorization") String token, @Query("catg") String catg, @Query("type") String type);

    /**
     * 解除黑名单用户
     */
    @DELETE("https://api.vendor.example/relation/peers/{huid}/")
    Observable<Response<String>> deleteBlackListPaitent(@Path("huid") String huid, @Header("Authorization") String token, @Query("catg") String catg);

    /**
     * 删除患者
     */
    @DELETE("https://api.vendor.example/patients/{huid}/")
    Observable<Response<String>> deletePatient(@Path("huid") String huid, @Header("Authorization") String token);

    /**
     * 获取推送消息
     */
    @GET("/pushs/")
    Observable<Response<List<PushMessageModel>>> fetchPushMessage(@Header("Authorization") String token, @Query("user_huid") String userId, @Query("note_type") String category);

    /**
     * Same URL that deletePatient sends DELETE to; here it is a GET whose body Gson reads into
     * PatientContactModel.
     */
    @GET("https://api.vendor.example/patients/{huid}/")
    Observable<Response<PatientContactModel>> fetchSinglePatientDetailInfo(@Path("huid") String huid, @Header("Authorization") String token, @Query("style") String style);

    // 删除联系人关系
    @DELETE("relation/peers/{huid}/")
    Observable<Response<String>> deletePeer(@Path("huid") String huid, @Header("Authorization") String token, @Query("type") String type);

    //　重置用户密码
    @FormUrlEncoded
    @PUT("https://api.vendor.example/account/password/")
    Observable<Response<ResetPwdRespModel>> putNewPassword(@Field("client_id") String client, @Field("phone") String phone, @Field("captcha") String catcha, @Field("oldpw") String oldpw, @Field("newpw") String newpw);

    // 推送相关的服务
    @POST("/profile/devices/")
    Observable<Response<PushModel>> postPush(@Header("Authorization") String token,
                                             @Body RequestBody params);

    // 登录
    @POST("/account/login/")
    Observable<Response<OauthOneTokenModel>> postLogin(@Body RequestBody params, @Query("role") String role);

}
