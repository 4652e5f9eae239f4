/*
 * Supplies a password-reset task whose request Observable is built from a NetService borrowed from
 * a separate NetApiComponent. The builder needs both a ResetPwdModule and that component. Data
 * flows in a chain: NetService from the outer component, then the reset Observable, then the
 * ResetPassWordTask. The last two are cached per instance.
 */
package com.draverel.ehcpa.dagger.component;

import com.draverel.ehcpa.core.entity.ResetPwdRespModel;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.core.net.task.ResetPassWordTask;
import com.draverel.ehcpa.dagger.module.ResetPwdModule;
import com.draverel.ehcpa.dagger.module.ResetPwdModule_ProvideResetObvFactory;
import com.draverel.ehcpa.dagger.module.ResetPwdModule_ProvideResetPwdTaskFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Response;

import rx.Observable;

public final class DaggerResetPwdComponent implements ResetPwdComponent {
  private Provider<NetService> provideNetServiceProvider;

  private Provider<Observable<Response<ResetPwdRespModel>>> provideResetObvProvider;

  private Provider<ResetPassWordTask> provideResetPwdTaskProvider;

  private DaggerResetPwdComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Adapter that forwards each get() to the outer component. A null from provideNetService()
    // becomes a NullPointerException carrying this message rather than a silent null.
    this.provideNetServiceProvider =
        new Factory<NetService>() {
          private final NetApiComponent netApiComponent = builder.netApiComponent;

          @Override
          public NetService get() {
            return Preconditions.checkNotNull(
                netApiComponent.provideNetService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck caches the Observable, so NetService is pulled from the outer component only
    // once, on first use.
    this.provideResetObvProvider =
        DoubleCheck.provider(
            ResetPwdModule_ProvideResetObvFactory.create(
                builder.resetPwdModule, provideNetServiceProvider));

    this.provideResetPwdTaskProvider =
        DoubleCheck.provider(
            ResetPwdModule_ProvideResetPwdTaskFactory.create(
                builder.resetPwdModule, provideResetObvProvider));
  }

  @Override
  public void inject(ResetPassWordTask resetPassWordTask) {
    // No-op injector: calling this leaves every field of the task untouched.
    MembersInjectors.<ResetPassWordTask>noOp().injectMembers(resetPassWordTask);
  }

  @Override
  public ResetPassWordTask provideResetTask() {
    // Same task object on every call for this component instance, since its provider is cached.
    return provideResetPwdTaskProvider.get();
  }

  public static final class Builder {
    private ResetPwdModule resetPwdModule;

    private NetApiComponent netApiComponent;

    private Builder() {}

    public ResetPwdComponent build() {
      // Both checks run before construction, so initialize can read both fields without null
      // checks.
      if (resetPwdModule == null) {
        throw new IllegalStateException(ResetPwdModule.class.getCanonicalName() + " must be set");
      }
      if (netApiComponent == null) {
        throw new IllegalStateException(NetApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerResetPwdComponent(this);
    }

    public Builder resetPwdModule(ResetPwdModule resetPwdModule) {
      this.resetPwdModule = Preconditions.checkNotNull(resetPwdModule);
      return this;
    }

    public Builder netApiComponent(NetApiComponent netApiComponent) {
      this.netApiComponent = Preconditions.checkNotNull(netApiComponent);
      return this;
    }
  }
}
