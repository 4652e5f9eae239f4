/*
 * Wires push-related Observables for SendDevicePushTask and MySettingActivity. NetService, Gson
 * and doctor data are borrowed from an EhComponent, and the Observables are built through a
 * TaskModule. The builder needs both before build. The borrowed values are fetched through that
 * component on demand. The two Observables are each built once per component instance and then
 * shared by every injection.
 */
package com.draverel.ehcpa.dagger.component;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.dagger.module.TaskModule;
import com.draverel.ehcpa.dagger.module.TaskModule_ProvidePushLogoutObservableFactory;
import com.draverel.ehcpa.dagger.module.TaskModule_ProvidePushObservableFactory;
import com.draverel.ehcpa.section.mine.controller.activity.MySettingActivity;
import com.draverel.ehcpa.section.mine.controller.activity.MySettingActivity_MembersInjector;
import com.draverel.ehcpa.section.record.SendDevicePushTask;
import com.draverel.ehcpa.section.record.SendDevicePushTask_MembersInjector;
import com.draverel.ehcpa.section.record.model.enity.PushModel;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Response;

import rx.Observable;

public final class DaggerTaskComponent implements TaskComponent {
  private Provider<NetService> provideNetProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Observable<Response<PushModel>>> providePushObservableProvider;

  private MembersInjector<SendDevicePushTask> sendDevicePushTaskMembersInjector;

  private Provider<GlobalDoctorData> provideDoctorDataProvider;

  private Provider<Observable<Response<String>>> providePushLogoutObservableProvider;

  private MembersInjector<MySettingActivity> mySettingActivityMembersInjector;

  private DaggerTaskComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Forwards to the EhComponent each time it is asked and adds no caching of its own. With
    // DaggerEhComponent the result is already that component's cached instance.
    this.provideNetProvider =
        new Factory<NetService>() {
          private final EhComponent ehComponent = builder.ehComponent;

          @Override
          public NetService get() {
            return Preconditions.checkNotNull(
                ehComponent.provideNet(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideGsonProvider =
        new Factory<Gson>() {
          private final EhComponent ehComponent = builder.ehComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                ehComponent.provideGson(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Pulls NetService and Gson only when first built, then caches the Observable. Every
    // SendDevicePushTask injected by this component shares one push Observable.
    this.providePushObservableProvider =
        DoubleCheck.provider(
            TaskModule_ProvidePushObservableFactory.create(
                builder.taskModule, provideNetProvider, provideGsonProvider));

    this.sendDevicePushTaskMembersInjector =
        SendDevicePushTask_MembersInjector.create(providePushObservableProvider);

    this.provideDoctorDataProvider =
        new Factory<GlobalDoctorData>() {
          private final EhComponent ehComponent = builder.ehComponent;

          @Override
          public GlobalDoctorData get() {
            return Preconditions.checkNotNull(
                ehComponent.provideDoctorData(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached like the push Observable, so each MySettingActivity injected here receives the same
    // logout Observable.
    this.providePushLogoutObservableProvider =
        DoubleCheck.provider(
            TaskModule_ProvidePushLogoutObservableFactory.create(
                builder.taskModule, provideNetProvider, provideDoctorDataProvider));

    this.mySettingActivityMembersInjector =
        MySettingActivity_MembersInjector.create(providePushLogoutObservableProvider);
  }

  @Override
  public void inject(SendDevicePushTask sendDevicePushTask) {
    sendDevicePushTaskMembersInjector.injectMembers(sendDevicePushTask);
  }

  @Override
  public void inject(MySettingActivity mySettingActivity) {
    mySettingActivityMembersInjector.injectMembers(mySettingActivity);
  }

  public static final class Builder {
    private TaskModule taskModule;

    private EhComponent ehComponent;

    private Builder() {}

    public TaskComponent build() {
      // Checks run in field order, so with both missing the TaskModule message appears first.
      if (taskModule == null) {
        throw new IllegalStateException(TaskModule.class.getCanonicalName() + " must be set");
      }
      if (ehComponent == null) {
        throw new IllegalStateException(EhComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskComponent(this);
    }

    public Builder taskModule(TaskModule taskModule) {
      this.taskModule = Preconditions.checkNotNull(taskModule);
      return this;
    }

    public Builder ehComponent(EhComponent ehComponent) {
      this.ehComponent = Preconditions.checkNotNull(ehComponent);
      return this;
    }
  }
}
