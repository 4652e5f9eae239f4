/*
 * Supplies app-wide Dagger bindings: a Retrofit NetService on an OkHttpClient at the constructor's
 * base URL, the shared GlobalDoctorData, a Gson with Realm list adapters, a Realm and helpers.
 * Data flows OkHttpClient to Retrofit to NetService, and provideObservable joins NetService with
 * the doctor token and summaryHuid to fetch summary data. Public fields set after construction
 * matter only if set before the component first asks for what reads them: the singleton
 * OkHttpClient reads provideRawOkHttpClient once, while the unscoped Observable reads summaryHuid
 * at every provision.
 */
package com.draverel.ehcpa.dagger.module;

import android.content.Context;

import com.draverel.ehcpa.RealmString;
import com.draverel.ehcpa.TagRealmListConverter;
import com.draverel.ehcpa.core.base.inter.TokenAuthenticator;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.core.utils.DialogUtils;
import com.draverel.ehcpa.section.main.controller.activity.TestTagModel;
import com.draverel.ehcpa.section.patient.model.entity.RealmTagModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dagger.Provides;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.SimpleDateFormat;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@dagger.Module
public class EhModule {

    //为true时使用不带TokenAuthenticator的OkHttpClient
    public boolean provideRawOkHttpClient=false;
    /**
     * Retrofit's base URL; Retrofit rejects a base URL with a path that does not end in "/".
     */
    protected String url;
    protected Context ctx;

    public EhModule(String url, Context ctx) {
        this.url = url;
        this.ctx = ctx;
    }
    @Provides
    public Realm provideRealm(){
        return UserApplication.getInstance().getRealmInstance();
    }

    @Provides
    @Singleton
    public SimpleDateFormat provideSimpleDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }



    public GlobalDoctorData getData() {
        return data;
    }

    public void setData(GlobalDoctorData data) {
        this.data = data;
    }

    public GlobalDoctorData data;

    public void setSummaryHuid(String summaryHuid) {
        this.summaryHuid = summaryHuid;
    }


    /**
     * Read each time provideObservable runs, so it must be set before the Observable is injected.
     */
    public String summaryHuid;

    @Provides
    public Observable provideObservable(NetService netService, GlobalDoctorData data){
        // The request runs on the IO scheduler and results arrive on the Android main thread, so
        // subscribers can touch views.
        return netService.fetchSummaryData(data.token, summaryHuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Singleton
    @Provides
    GlobalDoctorData provideGlobalDoctorData() {
        // Singleton, so getInstance with the module's Context runs once per component and every
        // consumer shares that object.
        return GlobalDoctorData.getInstance(this.ctx);
    }

    @Provides
    @Singleton
    NetService provideNetService(Retrofit retrofit) {
        // Retrofit builds a proxy that turns NetService's annotated methods into HTTP calls on the
        // singleton Retrofit.
        return retrofit.create(NetService.class);
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        // GsonConverterFactory.create() with no argument uses a default Gson, not the one from
        // provideGson, for request and response bodies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit;
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(){
        // When the flag is true, the client has no authenticator; otherwise TokenAuthenticator is
        // installed, which OkHttp consults when a server answers 401.
        return provideRawOkHttpClient?
                new OkHttpClient()
                : new OkHttpClient.Builder()
                        .authenticator(new TokenAuthenticator(ctx))
                        .build();
    }

    @Provides
    @Singleton
    DialogUtils provideProduct() {
        return new DialogUtils();
    }

    @Provides
    TestTagModel provideModel(){
        // A new model on every provision, always carrying the huid "aaa".
        TestTagModel model = new TestTagModel();
        model.setHuid("aaa");
        return model;
    }

    @Provides
    @Singleton
    Gson provideGson(){
        // The adapters match only fields declared with exactly these parameterized types,
        // RealmList<RealmString> and RealmList<RealmTagModel>; other RealmList types use Gson's
        // default handling.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<RealmList<RealmString>>(){}.getType(), new TagRealmListConverter())
                .registerTypeAdapter(new TypeToken<RealmList<RealmTagModel>>(){}.getType(), new TagRealmTagListConverter())
                .create();
        return gson;
    }


}
