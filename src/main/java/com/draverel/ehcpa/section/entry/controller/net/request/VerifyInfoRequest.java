/*
 * Builds the login POST request. The username and password go into an EntryLoginUserBean with a
 * fixed client id string, are serialized to JSON with Gson, and are sent as the body with
 * HttpConstants' JSON media type. The URL carries a doctor role query parameter, and the built
 * request goes into the inherited request field.
 */
package com.draverel.ehcpa.section.entry.controller.net.request;

import com.draverel.ehcpa.core.base.request.BaseRequest;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.section.entry.model.entity.EntryLoginUserBean;
import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.RequestBody;

public class VerifyInfoRequest extends BaseRequest{

    protected String username;
    protected String password;

    public VerifyInfoRequest(String username, String password){
        this.username = username;
        this.password = password;
        // The username fills the bean's phone field, so the JSON key sent is phone, not username.
        RequestBody body = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON,new Gson().toJson(new EntryLoginUserBean(username,password,"client_id")));
        request = new Request.Builder().url("https://api.service.example/account/login/?role=doctor")
                .post(body)
                .build();
    }


}
