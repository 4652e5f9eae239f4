/*
 * Dagger Factory for NetService: each get() pulls a Retrofit from its Provider and passes it to
 * EhModule.provideNetService. It caches nothing, so singleton reuse depends on how the component
 * wraps it.
 */
package com.draverel.ehcpa.dagger.module;

import com.draverel.ehcpa.core.net.NetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EhModule_ProvideNetServiceFactory implements Factory<NetService> {
  private final EhModule module;
  private final Provider<Retrofit> retrofitProvider;

  public EhModule_ProvideNetServiceFactory(EhModule module, Provider<Retrofit> retrofitProvider) {
    // Java asserts run only with assertions enabled; otherwise a null argument shows up later as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetService get() {
    // Retrofit is resolved first, then the module is called; a null result throws
    // NullPointerException with the message.
    return Preconditions.checkNotNull(
            module.provideNetService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetService> create(EhModule module, Provider<Retrofit> retrofitProvider) {
    return new EhModule_ProvideNetServiceFactory(module, retrofitProvider);
  }
}
