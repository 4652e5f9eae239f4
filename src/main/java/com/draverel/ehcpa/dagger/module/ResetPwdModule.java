/*
 * Binds one password-reset request. The constructor stores the client id, phone, captcha, old and
 * new passwords and a Subscriber. provideResetObv turns them into a NetService putNewPassword
 * Observable, and provideResetPwdTask pairs that Observable with the Subscriber in a
 * ResetPassWordTask. Both providers are under the custom scope, so one component instance reuses a
 * single Observable and task.
 */
package com.draverel.ehcpa.dagger.module;

import com.draverel.ehcpa.core.entity.ResetPwdRespModel;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.core.net.task.ResetPassWordTask;
import com.draverel.ehcpa.dagger.scope;

import dagger.Provides;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@dagger.Module
public class ResetPwdModule {

    /**
     * When true, the Observable is returned without scheduler changes, so it runs and delivers on
     * whatever thread subscribes.
     */
    public boolean isTest = false;

    /**
     * The fields are private and set only here, so different inputs or a different Subscriber need
     * a new module.
     */
    public ResetPwdModule(String client_id, String phone, String captcha,String oldpw, String newpw, Subscriber<Response<ResetPwdRespModel>> subscriber) {
        mClient_id = client_id;
        mPhone = phone;
        mCaptcha = captcha;
        mOldpw = oldpw;
        mNewpw = newpw;
        mSubscriber = subscriber;
    }

    private String mClient_id;
    private String mPhone;
    private String mCaptcha;
    private String mOldpw;
    private String mNewpw;
    private Subscriber<Response<ResetPwdRespModel>> mSubscriber;


    @scope
    @Provides
    public ResetPassWordTask provideResetPwdTask(Observable<Response<ResetPwdRespModel>> obv){
        // The task receives the Observable from provideResetObv together with the Subscriber given
        // to the constructor.
        return new ResetPassWordTask(obv,mSubscriber);
    }

    @scope
    @Provides
    public Observable<Response<ResetPwdRespModel>> provideResetObv(NetService netService){
        // In the non-test branch the request runs on the IO scheduler and delivers on the Android
        // main thread; the call order of observeOn and subscribeOn does not change that.
        return isTest ?
                netService.putNewPassword(mClient_id,mPhone,mCaptcha,mOldpw,mNewpw)
                : netService.putNewPassword(mClient_id,mPhone,mCaptcha,mOldpw,mNewpw)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

}
