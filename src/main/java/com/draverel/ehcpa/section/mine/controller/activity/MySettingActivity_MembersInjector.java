/*
 * Dagger's member injector for the settings activity, which fills its obv field from a provider.
 * The provider is taken once when the injector is built, and each injection asks it for a fresh
 * value.
 */
package com.draverel.ehcpa.section.mine.controller.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Response;

import rx.Observable;

public final class MySettingActivity_MembersInjector
        implements MembersInjector<MySettingActivity> {
  private final Provider<Observable<Response<String>>> obvProvider;

  public MySettingActivity_MembersInjector(Provider<Observable<Response<String>>> obvProvider) {
    assert obvProvider != null;
    this.obvProvider = obvProvider;
  }

  public static MembersInjector<MySettingActivity> create(
      Provider<Observable<Response<String>>> obvProvider) {
    return new MySettingActivity_MembersInjector(obvProvider);
  }

  @Override
  public void injectMembers(MySettingActivity instance) {
    // A null instance makes the method throw NullPointerException before the provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.obv = obvProvider.get();
  }

  public static void injectObv(
      MySettingActivity instance, Provider<Observable<Response<String>>> obvProvider) {
    // Sets obv from any provider passed in, without the null check that injectMembers makes.
    instance.obv = obvProvider.get();
  }
}
