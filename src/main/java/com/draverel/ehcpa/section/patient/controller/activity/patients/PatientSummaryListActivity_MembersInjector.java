/*
 * Fills the injected fields of PatientSummaryListActivity from six Dagger providers. The
 * constructor, or create, stores the providers; injectMembers then calls get() on each one and
 * assigns the result, so each injection takes whatever the provider returns at that moment.
 * PatientSummaryListActivity itself declares only obv, so the other five fields are inherited
 * through BaseActivity.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.NetService;
import com.google.gson.Gson;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import rx.Observable;

public final class PatientSummaryListActivity_MembersInjector implements MembersInjector<PatientSummaryListActivity> {
  private final Provider<NetService> netServiceProvider;
  private final Provider<Realm> mRealmProvider;
  private final Provider<GlobalDoctorData> doctorDataProvider;
  private final Provider<OkHttpClient> mClientProvider;
  private final Provider<Gson> mGsonProvider;
  private final Provider<Observable> obvProvider;
  public PatientSummaryListActivity_MembersInjector(Provider<NetService> netServiceProvider, Provider<Realm> mRealmProvider, Provider<GlobalDoctorData> doctorDataProvider, Provider<OkHttpClient> mClientProvider, Provider<Gson> mGsonProvider, Provider<Observable> obvProvider) {  
    // These asserts run only when assertions are enabled on the runtime; otherwise a null provider
    // is stored and fails later at get().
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
    assert obvProvider != null;
    this.obvProvider = obvProvider;
  }

  public static MembersInjector<PatientSummaryListActivity> create(Provider<NetService> netServiceProvider, Provider<Realm> mRealmProvider, Provider<GlobalDoctorData> doctorDataProvider, Provider<OkHttpClient> mClientProvider, Provider<Gson> mGsonProvider, Provider<Observable> obvProvider) {  
      return new PatientSummaryListActivity_MembersInjector(netServiceProvider, mRealmProvider, doctorDataProvider, mClientProvider, mGsonProvider, obvProvider);
  }

  @Override
  public void injectMembers(PatientSummaryListActivity instance) {  
    // A null activity is rejected up front with a message, before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are read in this fixed order, so a provider whose get() throws leaves the later
    // fields unset.
    instance.netService = netServiceProvider.get();
    instance.mRealm = mRealmProvider.get();
    instance.doctorData = doctorDataProvider.get();
    instance.mClient = mClientProvider.get();
    instance.mGson = mGsonProvider.get();
    instance.obv = obvProvider.get();
  }

  /**
   * Sets only obv and leaves the other five fields as they are.
   */
  public static void injectObv(PatientSummaryListActivity instance, Provider<Observable> obvProvider) {
    instance.obv = obvProvider.get();
  }
}
