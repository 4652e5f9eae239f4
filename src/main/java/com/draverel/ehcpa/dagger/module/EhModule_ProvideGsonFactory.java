package com.draverel.ehcpa.dagger.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get asks the module for a new Gson with the Realm list converters. Sharing comes only from
 * the component's DoubleCheck.
 */
public final class EhModule_ProvideGsonFactory implements Factory<Gson> {
  private final EhModule module;

  public EhModule_ProvideGsonFactory(EhModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
            module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(EhModule module) {
    return new EhModule_ProvideGsonFactory(module);
  }
}
