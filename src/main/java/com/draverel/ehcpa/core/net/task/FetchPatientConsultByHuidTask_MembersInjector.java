/*
 * Fills the two @Inject fields of FetchPatientConsultByHuidTask from the NetService and
 * GlobalDoctorData providers it is built with, and create is a static factory for the same
 * constructor. injectMembers asks each provider for a value on every call and assigns it to the
 * public field. A null instance raises NullPointerException, and the asserts on the providers take
 * effect only when Java assertions are enabled.
 */
package com.draverel.ehcpa.core.net.task;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.NetService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchPatientConsultByHuidTask_MembersInjector implements MembersInjector<FetchPatientConsultByHuidTask> {
  private final Provider<NetService> mNetServiceProvider;
  private final Provider<GlobalDoctorData> mDoctorDataProvider;

  public FetchPatientConsultByHuidTask_MembersInjector(Provider<NetService> mNetServiceProvider, Provider<GlobalDoctorData> mDoctorDataProvider) {
    assert mNetServiceProvider != null;
    this.mNetServiceProvider = mNetServiceProvider;
    assert mDoctorDataProvider != null;
    this.mDoctorDataProvider = mDoctorDataProvider;
  }

  public static MembersInjector<FetchPatientConsultByHuidTask> create(Provider<NetService> mNetServiceProvider, Provider<GlobalDoctorData> mDoctorDataProvider) {
      return new FetchPatientConsultByHuidTask_MembersInjector(mNetServiceProvider, mDoctorDataProvider);
  }

  @Override
  public void injectMembers(FetchPatientConsultByHuidTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNetService = mNetServiceProvider.get();
    instance.mDoctorData = mDoctorDataProvider.get();
  }
}
