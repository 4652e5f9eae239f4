/*
 * Carries no dependencies: construction stores nothing and no provider is wired.
 */
package com.draverel.ehcpa.dagger.component;

import com.draverel.ehcpa.dagger.module.UserModule;

import dagger.internal.Preconditions;

public final class DaggerUserComponent implements UserComponent {
  private DaggerUserComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(). It works because the builder requires no module.
   */
  public static UserComponent create() {
    return builder().build();
  }

  public static final class Builder {
    private Builder() {}

    public UserComponent build() {
      return new DaggerUserComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder userModule(UserModule userModule) {
      // Rejects null but discards the module, so passing one changes nothing about the built
      // component.
      Preconditions.checkNotNull(userModule);
      return this;
    }
  }
}
