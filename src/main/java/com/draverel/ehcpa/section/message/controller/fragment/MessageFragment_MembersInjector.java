/*
 * Fills MessageFragment's mDoctorData field from a stored Provider. The constructor keeps the
 * provider and asserts it is non-null only when assertions are enabled. injectMembers rejects a
 * null fragment with a NullPointerException; otherwise it calls get once per injection, so the
 * provider alone decides whether fragments share one instance.
 */
package com.draverel.ehcpa.section.message.controller.fragment;

import com.draverel.ehcpa.core.global.GlobalDoctorData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<GlobalDoctorData> mDoctorDataProvider;
  
  public MessageFragment_MembersInjector(Provider<GlobalDoctorData> mDoctorDataProvider) {  
    assert mDoctorDataProvider != null;
    this.mDoctorDataProvider = mDoctorDataProvider;
  }

  public static MembersInjector<MessageFragment> create(Provider<GlobalDoctorData> mDoctorDataProvider) {  
      return new MessageFragment_MembersInjector(mDoctorDataProvider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDoctorData = mDoctorDataProvider.get();
  }

  public static void injectMDoctorData(MessageFragment instance, Provider<GlobalDoctorData> mDoctorDataProvider) {
    // Unlike injectMembers, this performs no null check on instance before assigning.
    instance.mDoctorData = mDoctorDataProvider.get();
  }
}
