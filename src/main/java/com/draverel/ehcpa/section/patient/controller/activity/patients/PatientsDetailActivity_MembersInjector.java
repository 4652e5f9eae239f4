/*
 * Fills the injected fields of the patient detail activity from Dagger providers. create builds an
 * instance holding five providers, and injectMembers takes one value from each and assigns it to
 * the activity. The doctor-data provider is asked twice, once for doctorData and once for
 * mDoctorData, so those fields share an object only if the provider returns the same one.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.NetService;
import com.google.gson.Gson;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PatientsDetailActivity_MembersInjector
    implements MembersInjector<PatientsDetailActivity> {
  private final Provider<NetService> netServiceProvider;

  private final Provider<Realm> mRealmProvider;

  private final Provider<GlobalDoctorData> doctorDataProvider;

  private final Provider<OkHttpClient> mClientProvider;

  private final Provider<Gson> mGsonProvider;

  public PatientsDetailActivity_MembersInjector(
      Provider<NetService> netServiceProvider,
      Provider<Realm> mRealmProvider,
      Provider<GlobalDoctorData> doctorDataProvider,
      Provider<OkHttpClient> mClientProvider,
      Provider<Gson> mGsonProvider) {
    // The asserts run only when assertions are enabled. With them off, a null provider is stored
    // and fails later, at get().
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

  public static MembersInjector<PatientsDetailActivity> create(
      Provider<NetService> netServiceProvider,
      Provider<Realm> mRealmProvider,
      Provider<GlobalDoctorData> doctorDataProvider,
      Provider<OkHttpClient> mClientProvider,
      Provider<Gson> mGsonProvider) {
    return new PatientsDetailActivity_MembersInjector(
        netServiceProvider,
        mRealmProvider,
        doctorDataProvider,
        mClientProvider,
        mGsonProvider);
  }

  @Override
  public void injectMembers(PatientsDetailActivity instance) {
    // A null activity is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched at injection time. The activity must call injection before reading any of
    // these fields, such as mDoctorData for its token, or they are still null.
    instance.netService = netServiceProvider.get();
    instance.mRealm = mRealmProvider.get();
    instance.doctorData = doctorDataProvider.get();
    instance.mClient = mClientProvider.get();
    instance.mGson = mGsonProvider.get();
    instance.mDoctorData = doctorDataProvider.get();
  }
}
