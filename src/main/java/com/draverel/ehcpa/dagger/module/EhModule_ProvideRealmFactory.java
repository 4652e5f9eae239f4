package com.draverel.ehcpa.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

/**
 * Unscoped: every get asks the module for the application's current Realm. A null Realm (no user
 * Realm opened yet) throws NullPointerException here instead of being injected.
 */
public final class EhModule_ProvideRealmFactory implements Factory<Realm> {
  private final EhModule module;

  public EhModule_ProvideRealmFactory(EhModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Realm get() {
    return Preconditions.checkNotNull(
            module.provideRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(EhModule module) {
    return new EhModule_ProvideRealmFactory(module);
  }
}
