/*
 * Fills a BaseActivity's injectable fields from Dagger providers. The providers are fixed at
 * construction, and each injectMembers call asks every provider for a value. Whether an activity
 * receives a shared or a new instance therefore depends on how each provider is scoped.
 */
package com.draverel.ehcpa.core.base;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.NetService;
import com.google.gson.Gson;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<GlobalDoctorData> doctorDataProvider;
    private final Provider<OkHttpClient> mClientProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Realm> mRealmProvider;
    private final Provider<NetService> netServiceProvider;

    /**
     * These asserts run only when Java assertions are enabled; otherwise a null provider is stored
     * and fails later, in injectMembers.
     */
    public BaseActivity_MembersInjector(Provider<NetService> netServiceProvider, Provider<Realm> mRealmProvider, Provider<GlobalDoctorData> doctorDataProvider, Provider<OkHttpClient> mClientProvider, Provider<Gson> mGsonProvider) {
        assert netServiceProvider != null;
        this.netServiceProvider = netServiceProvider;
        assert mRealmProvider != null;
        this.mRealmProvider = mRealmProvider;
        assert doctorDataProvider != null;
        this.doctorDataProvider = doctorDataProvider;
        assert mClientProvider != null;
        this.mClientProvider = mClientProvider;
        assert mGsonProvider != null;
        this.mGsonProvider = mGsonProvider;
    }

    public static MembersInjector<BaseActivity> create(Provider<NetService> netServiceProvider, Provider<Realm> mRealmProvider, Provider<GlobalDoctorData> doctorDataProvider, Provider<OkHttpClient> mClientProvider, Provider<Gson> mGsonProvider) {
        return new BaseActivity_MembersInjector(netServiceProvider, mRealmProvider, doctorDataProvider, mClientProvider, mGsonProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // A null target fails fast with a clear message instead of a bare NullPointerException on
        // the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in this fixed order, so a provider that throws leaves the later fields
        // unset.
        instance.netService = this.netServiceProvider.get();
        instance.mRealm = this.mRealmProvider.get();
        instance.doctorData = this.doctorDataProvider.get();
        instance.mClient = this.mClientProvider.get();
        instance.mGson = this.mGsonProvider.get();
    }
}
