/*
 * Dagger Factory for the push-login Observable. Each get() resolves a NetService and a Gson, then
 * calls TaskModule.providePushObservable, which serializes the module's tokens and builds the
 * request. It keeps no cached result, so scoped reuse comes from whatever wraps it.
 */
package com.draverel.ehcpa.dagger.module;

import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.section.record.model.enity.PushModel;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Response;

import rx.Observable;

public final class TaskModule_ProvidePushObservableFactory implements Factory<Observable<Response<PushModel>>> {
  private final TaskModule module;
  private final Provider<NetService> netServiceProvider;
  private final Provider<Gson> gsonProvider;

  public TaskModule_ProvidePushObservableFactory(
      TaskModule module,
      Provider<NetService> netServiceProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only with assertions enabled; with them off, a null argument surfaces as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert netServiceProvider != null;
    this.netServiceProvider = netServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Observable<Response<PushModel>> get() {
    // Gson and NetService are resolved before the module runs; if the module returns null,
    // NullPointerException is thrown with this message.
    return Preconditions.checkNotNull(
            module.providePushObservable(netServiceProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<Response<PushModel>>> create(
      TaskModule module,
      Provider<NetService> netServiceProvider,
      Provider<Gson> gsonProvider) {
    return new TaskModule_ProvidePushObservableFactory(module, netServiceProvider, gsonProvider);
  }
}
