/*
 * Base activity whose shared services Dagger injects in onCreate: global doctor data, an HTTP
 * client, Gson, a Realm instance and the network service, along with the application's module.
 * Subclasses must call super.onCreate before using any of them, because the fields stay null until
 * then.
 */
package com.draverel.ehcpa.core.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.dagger.module.EhModule;
import com.google.gson.Gson;

import io.realm.Realm;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

public class BaseActivity extends AppCompatActivity {
    @Inject
    public GlobalDoctorData doctorData;
    protected EhModule ehModule;
    @Inject
    public OkHttpClient mClient;
    @Inject
    public Gson mGson;
    @Inject
    public Realm mRealm;
    /**
     * Never assigned here, so getSimpleDateFormat returns null unless a subclass sets it.
     */
    public SimpleDateFormat mSimpleDateFormat;
    @Inject
    public NetService netService;

    public NetService getNetService() {
        return this.netService;
    }

    public Realm getRealm() {
        return this.mRealm;
    }

    public SimpleDateFormat getSimpleDateFormat() {
        return this.mSimpleDateFormat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserApplication.getInstance().getComponent().inject(this);
        this.ehModule = UserApplication.getInstance().getEhModule();
    }
}
