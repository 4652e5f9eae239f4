package com.draverel.ehcpa.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Each get builds a client through the module; the component wraps this factory so one client is
 * shared per component.
 */
public final class EhModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final EhModule module;

  public EhModule_ProvideOkHttpClientFactory(EhModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
            module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(EhModule module) {
    return new EhModule_ProvideOkHttpClientFactory(module);
  }
}
