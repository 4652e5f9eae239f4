/*
 * Fills the mObservable field of SendDevicePushTask from a Dagger provider. The injector keeps the
 * provider it was created with and calls get on it at each injection, so each injected task
 * receives whatever that provider returns at that moment. The static injectMObservable does the
 * same with a provider passed in on each call.
 */
package com.draverel.ehcpa.section.record;

import com.draverel.ehcpa.section.record.model.enity.PushModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Response;

import rx.Observable;

public final class SendDevicePushTask_MembersInjector
    implements MembersInjector<SendDevicePushTask> {
  private final Provider<Observable<Response<PushModel>>> mObservableProvider;

  public SendDevicePushTask_MembersInjector(
      Provider<Observable<Response<PushModel>>> mObservableProvider) {
    assert mObservableProvider != null;
    this.mObservableProvider = mObservableProvider;
  }

  public static MembersInjector<SendDevicePushTask> create(
      Provider<Observable<Response<PushModel>>> mObservableProvider) {
    return new SendDevicePushTask_MembersInjector(mObservableProvider);
  }

  @Override
  public void injectMembers(SendDevicePushTask instance) {
    // A null target fails at once with a clear message instead of failing later on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mObservable = mObservableProvider.get();
  }

  public static void injectMObservable(
      SendDevicePushTask instance,
      Provider<Observable<Response<PushModel>>> mObservableProvider) {
    instance.mObservable = mObservableProvider.get();
  }
}
