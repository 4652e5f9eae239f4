/*
 * Wraps an observable and a subscriber supplied by the caller; excute subscribes the one to the
 * other each time it is called, so thread choice and request building stay with the caller.
 * ResetPwdSubsriber is a ready subscriber that prints the status code on each response and prints
 * the stack trace on error.
 */
package com.draverel.ehcpa.core.net.task;

import com.draverel.ehcpa.core.entity.ResetPwdRespModel;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

public class ResetPassWordTask {

    private Observable<Response<ResetPwdRespModel>> mObv;
    private Subscriber<Response<ResetPwdRespModel>> mSubscriber;
    private String mOldpw;
    private String mClient_id;
    private String mNewpw;
    private String mPhone;
    private String mCaptcha;

    public ResetPassWordTask(Observable<Response<ResetPwdRespModel>> obv, Subscriber<Response<ResetPwdRespModel>> subscriber) {
        mObv = obv;
        mSubscriber = subscriber;
    }

    public void excute() {
        mObv.subscribe(mSubscriber);
    }

    public class ResetPwdSubsriber extends Subscriber<Response<ResetPwdRespModel>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onNext(Response<ResetPwdRespModel> resetPwdRespModelResponse) {
            System.out.println("code:" + resetPwdRespModelResponse.code());
        }
    }
}
