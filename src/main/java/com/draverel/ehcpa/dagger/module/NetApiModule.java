package com.draverel.ehcpa.dagger.module;

import android.content.Context;

import com.draverel.ehcpa.core.base.inter.TokenAuthenticator;
import com.draverel.ehcpa.core.net.NetService;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network-only module: url becomes the Retrofit base URL and must end with '/'. ctx may be null;
 * only a non-null ctx gets a client with TokenAuthenticator, since the authenticator reads the
 * "global" preferences through it.
 */
@dagger.Module
public class NetApiModule {

    protected Context ctx;
    protected String url;

    public NetApiModule(Context ctx, String url) {
        this.ctx = ctx;
        this.url = url;
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return ctx == null ?
                new OkHttpClient()
                : new OkHttpClient.Builder()
                        .authenticator(new TokenAuthenticator(ctx))
                        .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    NetService provideNetService(Retrofit retrofit) {
        return retrofit.create(NetService.class);
    }
}
