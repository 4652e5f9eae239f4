/*
 * Dagger Factory that calls EhModule.provideSimpleDateFormat on each get(), so every call yields a
 * new formatter unless the component caches it.
 */
package com.draverel.ehcpa.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

public final class EhModule_ProvideSimpleDateFormatFactory implements Factory<SimpleDateFormat> {
  private final EhModule module;

  public EhModule_ProvideSimpleDateFormatFactory(EhModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SimpleDateFormat get() {
    // Non-null check: a null formatter from the module throws NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
            module.provideSimpleDateFormat(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimpleDateFormat> create(EhModule module) {
    return new EhModule_ProvideSimpleDateFormatFactory(module);
  }
}
