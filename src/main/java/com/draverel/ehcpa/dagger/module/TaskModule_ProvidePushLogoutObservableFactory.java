/*
 * Dagger Factory for the push-logout Observable. Each get() resolves a NetService and the
 * GlobalDoctorData, then calls TaskModule.providePushLogoutObservable, which reads the token at
 * that moment. No result is cached here, so reuse under the scope depends on the component's
 * wrapper.
 */
package com.draverel.ehcpa.dagger.module;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.NetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Response;

import rx.Observable;

public final class TaskModule_ProvidePushLogoutObservableFactory implements Factory<Observable<Response<String>>> {
  private final TaskModule module;
  private final Provider<NetService> netServiceProvider;
  private final Provider<GlobalDoctorData> dataProvider;

  public TaskModule_ProvidePushLogoutObservableFactory(
      TaskModule module,
      Provider<NetService> netServiceProvider,
      Provider<GlobalDoctorData> dataProvider) {
    // Asserts guard construction only when JVM assertions are enabled; otherwise nulls are caught
    // later in get().
    assert module != null;
    this.module = module;
    assert netServiceProvider != null;
    this.netServiceProvider = netServiceProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public Observable<Response<String>> get() {
    // Both providers are queried on every call; a null Observable from the module throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
            module.providePushLogoutObservable(netServiceProvider.get(), dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<Response<String>>> create(
      TaskModule module,
      Provider<NetService> netServiceProvider,
      Provider<GlobalDoctorData> dataProvider) {
    return new TaskModule_ProvidePushLogoutObservableFactory(module, netServiceProvider, dataProvider);
  }
}
