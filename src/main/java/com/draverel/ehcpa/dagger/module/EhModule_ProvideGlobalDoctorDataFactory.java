/*
 * Dagger Factory that returns GlobalDoctorData by calling EhModule.provideGlobalDoctorData on
 * every get(); it keeps no cache of its own.
 */
package com.draverel.ehcpa.dagger.module;

import com.draverel.ehcpa.core.global.GlobalDoctorData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EhModule_ProvideGlobalDoctorDataFactory implements Factory<GlobalDoctorData> {
  private final EhModule module;

  public EhModule_ProvideGlobalDoctorDataFactory(EhModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GlobalDoctorData get() {
    // A null from the module throws NullPointerException with this message rather than being
    // handed on.
    return Preconditions.checkNotNull(
            module.provideGlobalDoctorData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalDoctorData> create(EhModule module) {
    return new EhModule_ProvideGlobalDoctorDataFactory(module);
  }
}
