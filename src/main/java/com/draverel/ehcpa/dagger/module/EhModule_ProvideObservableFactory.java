/*
 * Dagger Factory for the summary-data Observable. Each get() resolves a NetService and the
 * GlobalDoctorData, then calls EhModule.provideObservable. That reads the token and the module's
 * current summaryHuid, so every call builds a new Observable.
 */
package com.draverel.ehcpa.dagger.module;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.NetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

public final class EhModule_ProvideObservableFactory implements Factory<Observable> {
  private final EhModule module;
  private final Provider<NetService> netServiceProvider;
  private final Provider<GlobalDoctorData> dataProvider;

  public EhModule_ProvideObservableFactory(
      EhModule module,
      Provider<NetService> netServiceProvider,
      Provider<GlobalDoctorData> dataProvider) {
    // These checks run only when JVM assertions are enabled; with them off, nulls pass through to
    // get().
    assert module != null;
    this.module = module;
    assert netServiceProvider != null;
    this.netServiceProvider = netServiceProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public Observable get() {
    // Both providers are resolved on each call; a null Observable from the module becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
            module.provideObservable(netServiceProvider.get(), dataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable> create(
      EhModule module,
      Provider<NetService> netServiceProvider,
      Provider<GlobalDoctorData> dataProvider) {
    return new EhModule_ProvideObservableFactory(module, netServiceProvider, dataProvider);
  }
}
