/*
 * Dagger Factory for NetService that pulls a Retrofit from its Provider on every get() and hands
 * it to NetApiModule.provideNetService. It holds only the module and the provider and caches no
 * result.
 */
package com.draverel.ehcpa.dagger.module;

import com.draverel.ehcpa.core.net.NetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetApiModule_ProvideNetServiceFactory implements Factory<NetService> {
  private final NetApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetApiModule_ProvideNetServiceFactory(
      NetApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Java asserts are active only when enabled at runtime, so without them a null module or
    // provider fails later in get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetService get() {
    // A null NetService from the module throws NullPointerException with this message instead of
    // reaching the consumer.
    return Preconditions.checkNotNull(
            module.provideNetService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetService> create(
      NetApiModule module, Provider<Retrofit> retrofitProvider) {
    return new NetApiModule_ProvideNetServiceFactory(module, retrofitProvider);
  }
}
