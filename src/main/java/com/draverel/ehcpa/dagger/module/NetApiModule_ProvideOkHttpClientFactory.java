/*
 * Turns NetApiModule.provideOkHttpClient into a Dagger Factory. Each get calls the module method
 * anew and rejects a null result with a NullPointerException, and create is a static shortcut for
 * the constructor.
 */
package com.draverel.ehcpa.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetApiModule module;

  public NetApiModule_ProvideOkHttpClientFactory(NetApiModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  /**
   * A new client per get; DaggerNetApiComponent wraps this factory in DoubleCheck.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
            module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetApiModule module) {
    return new NetApiModule_ProvideOkHttpClientFactory(module);
  }
}
