/*
 * Fills SystemMessageActivity's two injected fields from providers. The instance method sets both
 * fields from the providers held since construction, while the two static methods each set one
 * field from a provider passed in.
 */
package com.draverel.ehcpa.section.message.controller.activity;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.NetService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemMessageActivity_MembersInjector implements MembersInjector<SystemMessageActivity> {
  private final Provider<NetService> netServiceProvider;
  private final Provider<GlobalDoctorData> mDoctorDataProvider;

  public SystemMessageActivity_MembersInjector(Provider<NetService> netServiceProvider, Provider<GlobalDoctorData> mDoctorDataProvider) {  
    // The assert checks take effect only when Java assertions are enabled.
    assert netServiceProvider != null;
    this.netServiceProvider = netServiceProvider;
    assert mDoctorDataProvider != null;
    this.mDoctorDataProvider = mDoctorDataProvider;
  }

  public static MembersInjector<SystemMessageActivity> create(Provider<NetService> netServiceProvider, Provider<GlobalDoctorData> mDoctorDataProvider) {  
      return new SystemMessageActivity_MembersInjector(netServiceProvider, mDoctorDataProvider);
  }

  @Override
  public void injectMembers(SystemMessageActivity instance) {    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether the same object comes back depends on how the
    // provider is bound.
    instance.netService = netServiceProvider.get();
    instance.mDoctorData = mDoctorDataProvider.get();
  }

  public static void injectNetService(SystemMessageActivity instance, Provider<NetService> netServiceProvider) {
    instance.netService = netServiceProvider.get();
  }

  public static void injectMDoctorData(SystemMessageActivity instance, Provider<GlobalDoctorData> mDoctorDataProvider) {
    instance.mDoctorData = mDoctorDataProvider.get();
  }
}
