/*
 * Writes a GlobalDoctorData from a Provider into ChatPrsenterImpl's mDoctorData field, replacing
 * whatever the constructor assigned; Provider.get() is called on each injection.
 */
package com.draverel.ehcpa.section.chat.presenter;

import com.draverel.ehcpa.core.global.GlobalDoctorData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPrsenterImpl_MembersInjector implements MembersInjector<ChatPrsenterImpl> {
  private final Provider<GlobalDoctorData> mDoctorDataProvider;

  public ChatPrsenterImpl_MembersInjector(Provider<GlobalDoctorData> mDoctorDataProvider) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider fails
    // later in injectMembers.
    assert mDoctorDataProvider != null;
    this.mDoctorDataProvider = mDoctorDataProvider;
  }

  public static MembersInjector<ChatPrsenterImpl> create(
      Provider<GlobalDoctorData> mDoctorDataProvider) {
    return new ChatPrsenterImpl_MembersInjector(mDoctorDataProvider);
  }

  @Override
  public void injectMembers(ChatPrsenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDoctorData = mDoctorDataProvider.get();
  }

  /**
   * Unlike injectMembers, this static path does not check instance for null.
   */
  public static void injectMDoctorData(
      ChatPrsenterImpl instance, Provider<GlobalDoctorData> mDoctorDataProvider) {
    instance.mDoctorData = mDoctorDataProvider.get();
  }
}
