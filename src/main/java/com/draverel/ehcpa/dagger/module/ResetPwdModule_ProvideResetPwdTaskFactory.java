/*
 * Dagger Factory for ResetPassWordTask: each get() takes an Observable from its Provider and
 * passes it to ResetPwdModule.provideResetPwdTask, which adds the module's Subscriber. Every call
 * builds a new task unless the component caches this factory under its scope.
 */
package com.draverel.ehcpa.dagger.module;

import com.draverel.ehcpa.core.entity.ResetPwdRespModel;
import com.draverel.ehcpa.core.net.task.ResetPassWordTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Response;

import rx.Observable;

public final class ResetPwdModule_ProvideResetPwdTaskFactory implements Factory<ResetPassWordTask> {
  private final ResetPwdModule module;
  private final Provider<Observable<Response<ResetPwdRespModel>>> obvProvider;

  public ResetPwdModule_ProvideResetPwdTaskFactory(
      ResetPwdModule module,
      Provider<Observable<Response<ResetPwdRespModel>>> obvProvider) {
    // These checks run only when assertions are enabled; with them off, a null reaches get() and
    // fails there.
    assert module != null;
    this.module = module;
    assert obvProvider != null;
    this.obvProvider = obvProvider;
  }

  @Override
  public ResetPassWordTask get() {
    // Resolving the Observable first triggers its own provider chain down to NetService; a null
    // task throws NullPointerException with this message.
    return Preconditions.checkNotNull(
            module.provideResetPwdTask(obvProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetPassWordTask> create(
      ResetPwdModule module,
      Provider<Observable<Response<ResetPwdRespModel>>> obvProvider) {
    return new ResetPwdModule_ProvideResetPwdTaskFactory(module, obvProvider);
  }
}
