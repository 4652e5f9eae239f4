/*
 * Turns NetApiModule.provideRetrofit into a Dagger Factory. Each get first asks
 * okHttpClientProvider for a client, then hands it to the module, so whether Retrofit instances
 * share one client depends on how that provider is scoped. A null Retrofit throws a
 * NullPointerException.
 */
package com.draverel.ehcpa.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetApiModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetApiModule_ProvideRetrofitFactory(
      NetApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // A failing client provider throws before the module is called.
    return Preconditions.checkNotNull(
            module.provideRetrofit(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetApiModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }
}
