/*
 * Sends a push request through an injected Rx observable and prints the outcome. Each sendPush
 * call builds a Dagger task component from the push and device tokens plus the application-wide
 * component, injects mObservable into this object, then subscribes to it. A response prints its
 * HTTP code, message and body as JSON, and an error prints its stack trace.
 */
package com.draverel.ehcpa.section.record;

import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.dagger.component.DaggerTaskComponent;
import com.draverel.ehcpa.dagger.module.TaskModule;
import com.draverel.ehcpa.section.record.model.enity.PushModel;
import com.google.gson.Gson;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Action1;

public class SendDevicePushTask{
    @Inject
    Observable<Response<PushModel>> mObservable;
    public void sendPush(String pushToken, String token, String deviceToken){
        // Injection must come first, because mObservable is unset until inject runs; each call
        // injects again from a module built with the tokens of that call.
        DaggerTaskComponent.builder().taskModule(new TaskModule(pushToken,deviceToken))
                .ehComponent(UserApplication.getInstance().getComponent())
                .build().inject(this);
        mObservable.subscribe(new Action1<Response<PushModel>>() {
            @Override
            public void call(Response<PushModel> pushModelResponse) {
                System.out.println("p:" + pushModelResponse.code() + "..." + pushModelResponse.message());
                System.out.println(new Gson().toJson(pushModelResponse.body()));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
