/*
 * Dagger Factory that returns the DialogUtils from EhModule.provideProduct on every get(), with no
 * caching of its own.
 */
package com.draverel.ehcpa.dagger.module;

import com.draverel.ehcpa.core.utils.DialogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EhModule_ProvideProductFactory implements Factory<DialogUtils> {
  private final EhModule module;

  public EhModule_ProvideProductFactory(EhModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DialogUtils get() {
    // The module builds a new DialogUtils per call here; a null would throw NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
            module.provideProduct(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogUtils> create(EhModule module) {
    return new EhModule_ProvideProductFactory(module);
  }
}
