/*
 * Fills the injected fields of RecordFragment.InnerSubscriber with an Activity taken from a
 * SubModule. The builder must be given that module before build.
 */
package com.draverel.ehcpa.dagger.component;

import android.app.Activity;

import com.draverel.ehcpa.dagger.module.SubModule;
import com.draverel.ehcpa.dagger.module.SubModule_ProvideActivityFactory;
import com.draverel.ehcpa.section.record.controller.fragment.RecordFragment;
import com.draverel.ehcpa.section.record.controller.fragment.RecordFragment_InnerSubscriber_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSubscriberComponent implements SubscriberComponent {
  private Provider<Activity> provideActivityProvider;

  private MembersInjector<RecordFragment.InnerSubscriber> innerSubscriberMembersInjector;

  private DaggerSubscriberComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Uncached: the module's Activity method is called again for every injected subscriber.
    this.provideActivityProvider = SubModule_ProvideActivityFactory.create(builder.subModule);

    this.innerSubscriberMembersInjector =
        RecordFragment_InnerSubscriber_MembersInjector.create(provideActivityProvider);
  }

  @Override
  public void inject(RecordFragment.InnerSubscriber innerSubscriber) {
    // Fills only the Activity dependency of the given subscriber. Each call reads the module anew.
    innerSubscriberMembersInjector.injectMembers(innerSubscriber);
  }

  public static final class Builder {
    private SubModule subModule;

    private Builder() {}

    public SubscriberComponent build() {
      // A missing module is reported here, while a null passed to subModule fails at once.
      if (subModule == null) {
        throw new IllegalStateException(SubModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSubscriberComponent(this);
    }

    public Builder subModule(SubModule subModule) {
      this.subModule = Preconditions.checkNotNull(subModule);
      return this;
    }
  }
}
