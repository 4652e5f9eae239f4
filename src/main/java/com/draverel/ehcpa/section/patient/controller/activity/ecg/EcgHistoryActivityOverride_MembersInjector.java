/*
 * Dagger members injector for EcgHistoryActivityOverride. It keeps one Provider per injected
 * field, and injectMembers asks each provider for a value and writes it into the matching field of
 * the given activity. create is the static factory that builds one from the five providers.
 * Whether get returns a shared or a fresh instance depends on each provider's binding.
 */
package com.draverel.ehcpa.section.patient.controller.activity.ecg;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.NetService;
import com.google.gson.Gson;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EcgHistoryActivityOverride_MembersInjector implements MembersInjector<EcgHistoryActivityOverride> {
  private final Provider<NetService> netServiceProvider;
  private final Provider<Realm> mRealmProvider;
  private final Provider<GlobalDoctorData> doctorDataProvider;
  private final Provider<OkHttpClient> mClientProvider;
  private final Provider<Gson> mGsonProvider;

  public EcgHistoryActivityOverride_MembersInjector(
      Provider<NetService> netServiceProvider,
      Provider<Realm> mRealmProvider,
      Provider<GlobalDoctorData> doctorDataProvider,
      Provider<OkHttpClient> mClientProvider,
      Provider<Gson> mGsonProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, on injection.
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

  public static MembersInjector<EcgHistoryActivityOverride> create(
      Provider<NetService> netServiceProvider,
      Provider<Realm> mRealmProvider,
      Provider<GlobalDoctorData> doctorDataProvider,
      Provider<OkHttpClient> mClientProvider,
      Provider<Gson> mGsonProvider) {
    return new EcgHistoryActivityOverride_MembersInjector(
        netServiceProvider, mRealmProvider, doctorDataProvider, mClientProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(EcgHistoryActivityOverride instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in order, so if one provider throws, the earlier fields stay set and the
    // later ones stay untouched.
    instance.netService = netServiceProvider.get();
    instance.mRealm = mRealmProvider.get();
    instance.doctorData = doctorDataProvider.get();
    instance.mClient = mClientProvider.get();
    instance.mGson = mGsonProvider.get();
  }
}
