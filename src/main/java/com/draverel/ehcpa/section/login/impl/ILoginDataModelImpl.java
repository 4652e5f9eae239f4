/*
 * Performs one login by building a new OkHttp client and Retrofit instance on each call, posting
 * the token request and reporting the result to the listener. The request is enqueued
 * asynchronously, and then the calling thread waits on a one-count latch. Each callback path
 * counts that latch down, so login() normally returns only after the listener has been told. It
 * must not run on the main thread, because Retrofit on Android delivers these callbacks there and
 * the wait would never end. ILoginPresenterImpl starts it on a new thread for this reason.
 */
package com.draverel.ehcpa.section.login.impl;

import android.content.Context;

import com.draverel.ehcpa.core.entity.TokenInfoModel;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.section.login.ILoginDataModel;
import com.draverel.ehcpa.section.login.OnLoginListener;
import com.draverel.ehcpa.section.login.entity.PostLoginBean;

import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ILoginDataModelImpl implements ILoginDataModel {

    @Override
    public void login(PostLoginBean bean, final OnLoginListener listener, Context ctx) {
        // 等待请求结束
        final CountDownLatch signal = new CountDownLatch(1);
        // 初始化okhttp3 Http Client
        OkHttpClient client = new OkHttpClient();
        // 初始化Retrofit
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.service.example/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        // 初始化请求
        retrofit.create(NetService.class).postToken(bean.client_id, bean.phone, bean.password).enqueue(new
                Callback<TokenInfoModel>() {
                    // Any HTTP status arrives here. Only a 2xx status counts as success and passes
                    // the body's access token to the listener.
                    @Override
                    public void onResponse(Call<TokenInfoModel> call, Response<TokenInfoModel>
                            response) {
                        System.out.println(response.code() + "..." + response.message());
                        if (response.isSuccessful()) {
                            listener.OnSuccess(response.body().getAccess_token());
                        } else {
                            listener.OnFailed();
                        }
                        // The latch is counted down after the listener call, so the waiting thread
                        // resumes only once the outcome has been reported.
                        signal.countDown();
                    }

                    @Override
                    public void onFailure(Call<TokenInfoModel> call, Throwable t) {
                        // Network or conversion errors end here and are reported as a plain
                        // failure, with no detail passed to the listener.
                        t.printStackTrace();
                        listener.OnFailed();
                        signal.countDown();
                    }
                });
        if (null != ctx) {
            ctx.getSharedPreferences(
                    "", Context.MODE_PRIVATE);
        }
        try {
            // Blocks until one of the callbacks counts down. The latch starts at one, so a single
            // callback releases it.
            signal.await();
        } catch (InterruptedException e) {
            // If the thread is interrupted, the stack trace is printed and login returns, possibly
            // before the listener has been called.
            e.printStackTrace();
        }
    }
}
