/*
 * Declares Retrofit GET endpoints for reference lists of schools, departments, roles, provinces
 * and hospitals, each emitted as the full response with a Gson-parsed list.
 */
package com.draverel.ehcpa.core.net;

import com.draverel.ehcpa.core.entity.AssetsDepartsBean;
import com.draverel.ehcpa.core.entity.AssetsHospBean;
import com.draverel.ehcpa.core.entity.AssetsRoleBean;
import com.draverel.ehcpa.core.entity.AssetsUnivsBean;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AssetsService {

    @GET("assets/univs")
    Observable<Response<List<AssetsUnivsBean>>> getUnivList(); // 获取学校列表

    @GET("assets/departs")
    Observable<Response<List<AssetsDepartsBean>>> getDepartList(); // 获取科室列表

    @GET("assets/roles")
    Observable<Response<List<AssetsRoleBean>>> getRoleList(); // 获取角色列表

    /**
     * Provinces reuse AssetsDepartsBean as their element type.
     */
    @GET("assets/provinces/")
    Observable<Response<List<AssetsDepartsBean>>> getProvincesList(); // 获取省份列表

    /**
     * A null city or style is left out of the query string.
     */
    @GET("assets/hospitals/")
    Observable<Response<List<AssetsHospBean>>> getHospList(@Query("city") String city, @Query("style") String style); // 获取城市下的医院列表

}
