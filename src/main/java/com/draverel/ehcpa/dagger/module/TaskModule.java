/*
 * Builds the two push-registration requests under the custom scope. providePushObservable posts
 * the push and device tokens as JSON to postPushLogin, and providePushLogoutObservable calls
 * postPushLogOut. Both read the doctor's token when the Observable is built, subscribe on the IO
 * scheduler and deliver on the Android main thread. The tokens are fixed at construction, so new
 * tokens need a new module.
 */
package com.draverel.ehcpa.dagger.module;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.dagger.scope;
import com.draverel.ehcpa.section.record.PostPushModel;
import com.draverel.ehcpa.section.record.model.enity.PushModel;
import com.google.gson.Gson;

import dagger.Provides;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@dagger.Module
public class TaskModule {

    private String mPushToken;
    private String mDeviceToken;

    public TaskModule(String pushToken,String deviceToken) {
        mPushToken = pushToken;
        mDeviceToken = deviceToken;
    }


    @scope
    @Provides
    public Observable<Response<PushModel>> providePushObservable(NetService netService, Gson gson){
        // The constant 1 and "android" go into PostPushModel as given; Gson then serializes the
        // model into the JSON request body.
        PostPushModel ppm = new PostPushModel(mPushToken,mDeviceToken,1,"android");
        String content = gson.toJson(ppm);
        RequestBody requestBody = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, content);
        // The auth token comes from the application's component, not from an injected parameter,
        // and is read when this provider runs, not when the request is subscribed.
        return netService.postPushLogin(UserApplication.getInstance().getComponent().provideDoctorData().getToken(), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @scope
    @Provides
    public Observable<Response<String>> providePushLogoutObservable(NetService netService,GlobalDoctorData data){
        // Concatenating with an empty string turns the token into text, so a null token is sent as
        // "null".
        return netService.postPushLogOut(""+data.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
