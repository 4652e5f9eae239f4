/*
 * Dagger Factory for the reset-password Observable: each get() resolves a NetService and calls
 * ResetPwdModule.provideResetObv, which reads the module's stored inputs. The factory itself
 * caches nothing, so reuse under the scope has to come from whatever wraps it in the component.
 */
package com.draverel.ehcpa.dagger.module;

import com.draverel.ehcpa.core.entity.ResetPwdRespModel;
import com.draverel.ehcpa.core.net.NetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Response;

import rx.Observable;

public final class ResetPwdModule_ProvideResetObvFactory implements Factory<Observable<Response<ResetPwdRespModel>>> {
  private final ResetPwdModule module;
  private final Provider<NetService> netServiceProvider;

  public ResetPwdModule_ProvideResetObvFactory(
      ResetPwdModule module,
      Provider<NetService> netServiceProvider) {
    // Asserts apply only with JVM assertions on; otherwise a null module or provider surfaces as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert netServiceProvider != null;
    this.netServiceProvider = netServiceProvider;
  }

  @Override
  public Observable<Response<ResetPwdRespModel>> get() {
    // NetService is resolved first; if the module returns null, NullPointerException is thrown
    // with this message.
    return Preconditions.checkNotNull(
            module.provideResetObv(netServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<Response<ResetPwdRespModel>>> create(
      ResetPwdModule module, Provider<NetService> netServiceProvider) {
    return new ResetPwdModule_ProvideResetObvFactory(module, netServiceProvider);
  }
}
