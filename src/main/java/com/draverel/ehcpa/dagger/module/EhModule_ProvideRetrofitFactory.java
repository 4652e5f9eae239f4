package com.draverel.ehcpa.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class EhModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final EhModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public EhModule_ProvideRetrofitFactory(
      EhModule module, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * The client is taken from its provider on each get and handed to the module, which builds the
   * Retrofit on the module's base URL.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
            module.provideRetrofit(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      EhModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new EhModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }
}
