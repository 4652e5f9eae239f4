/*
 * Fills the five injected fields of the contacts list activity from providers held since
 * construction. create and the constructor take the providers in the same order. injectMembers
 * calls each provider's get once per call and assigns the result, so whether instances are shared
 * depends on the provider. The activity's network request reads mClient, which is set here, so
 * injection has to happen before initData runs.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.NetService;
import com.google.gson.Gson;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PatientsContactsListActivity_MembersInjector implements
    MembersInjector<PatientsContactsListActivity> {
  private final Provider<NetService> netServiceProvider;
  private final Provider<Realm> mRealmProvider;
  private final Provider<GlobalDoctorData> doctorDataProvider;
  private final Provider<OkHttpClient> mClientProvider;
  private final Provider<Gson> mGsonProvider;

  public PatientsContactsListActivity_MembersInjector(Provider<NetService> netServiceProvider,
      Provider<Realm> mRealmProvider,
      Provider<GlobalDoctorData> doctorDataProvider,
      Provider<OkHttpClient> mClientProvider,
      Provider<Gson> mGsonProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get.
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

  public static MembersInjector<PatientsContactsListActivity> create(
      Provider<NetService> netServiceProvider,
      Provider<Realm> mRealmProvider,
      Provider<GlobalDoctorData> doctorDataProvider,
      Provider<OkHttpClient> mClientProvider,
      Provider<Gson> mGsonProvider) {
    return new PatientsContactsListActivity_MembersInjector(
        netServiceProvider, mRealmProvider, doctorDataProvider, mClientProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(PatientsContactsListActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.netService = netServiceProvider.get();
    instance.mRealm = mRealmProvider.get();
    instance.doctorData = doctorDataProvider.get();
    instance.mClient = mClientProvider.get();
    instance.mGson = mGsonProvider.get();
  }
}
