/*
 * Fills a TechFragment's mNetService and mDoctorData fields from two Providers, calling get() on
 * each provider once per injectMembers call.
 */
package com.draverel.ehcpa.section.ecg;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.NetService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TechFragment_MembersInjector implements MembersInjector<TechFragment> {
  private final Provider<NetService> mNetServiceProvider;
  private final Provider<GlobalDoctorData> mDoctorDataProvider;

  public TechFragment_MembersInjector(
      Provider<NetService> mNetServiceProvider,
      Provider<GlobalDoctorData> mDoctorDataProvider) {
    // The asserts only run when assertions are enabled. Otherwise a null provider is accepted here
    // and fails later, inside injectMembers.
    assert mNetServiceProvider != null;
    this.mNetServiceProvider = mNetServiceProvider;
    assert mDoctorDataProvider != null;
    this.mDoctorDataProvider = mDoctorDataProvider;
  }

  public static MembersInjector<TechFragment> create(
      Provider<NetService> mNetServiceProvider,
      Provider<GlobalDoctorData> mDoctorDataProvider) {
    return new TechFragment_MembersInjector(mNetServiceProvider, mDoctorDataProvider);
  }

  @Override
  public void injectMembers(TechFragment instance) {
    // A null fragment is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so whether fragments share one object depends on
    // how each provider is bound.
    instance.mNetService = mNetServiceProvider.get();
    instance.mDoctorData = mDoctorDataProvider.get();
  }
}
