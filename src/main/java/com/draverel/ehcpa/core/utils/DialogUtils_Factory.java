/*
 * Dagger factory singleton whose get() returns a new DialogUtils each time.
 */
package com.draverel.ehcpa.core.utils;

import dagger.internal.Factory;

public enum DialogUtils_Factory implements Factory<DialogUtils> {
  INSTANCE;

  @Override
  public DialogUtils get() {
    return new DialogUtils();
  }

  public static Factory<DialogUtils> create() {
    return INSTANCE;
  }

}
