/*
 * Each injection calls gsonProvider.get() at that moment, so whether MainActivity instances share
 * one Gson depends on the provider's scope.
 */
package com.draverel.ehcpa.section.main.controller.activity;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MainActivity's only injected field, gson, from the component's Gson provider.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Gson> gsonProvider;

  public MainActivity_MembersInjector(Provider<Gson> gsonProvider) {
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Gson> gsonProvider) {
    return new MainActivity_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The explicit check makes a null target fail with a clear message instead of failing on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
  }

  /**
   * Static form for a caller that supplies its own provider; unlike injectMembers, it does not
   * check instance for null.
   */
  public static void injectGson(MainActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
