package com.draverel.ehcpa.dagger.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the module's Activity on each get; a module built with a null Activity throws here.
 */
public final class SubModule_ProvideActivityFactory implements Factory<Activity> {
  private final SubModule module;

  public SubModule_ProvideActivityFactory(SubModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
            module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(SubModule module) {
    return new SubModule_ProvideActivityFactory(module);
  }
}
