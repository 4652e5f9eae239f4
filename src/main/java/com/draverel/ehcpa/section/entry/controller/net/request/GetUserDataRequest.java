/*
 * Builds an OkHttp GET request for user data. The token is sent as the Authorization header value,
 * and the result is stored in the request field inherited from BaseRequest.
 */
package com.draverel.ehcpa.section.entry.controller.net.request;

import android.util.Log;

import com.draverel.ehcpa.core.base.request.BaseRequest;

import okhttp3.Request;

public class GetUserDataRequest extends BaseRequest{

    private  String token;

    public GetUserDataRequest(String token){
        this.token = token;
        Log.e("test","in request");
        // Concatenating with "" turns a null token into the text "null" instead of a null header
        // value.
        request = new Request.Builder().url("https://api.service.example/token/")
                .addHeader("Authorization", ""+token)
                .build();
    }
}
