/*
 * Presents ChangePasswordViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of Boolean.
 * get() delegates to the static provide(), and create() returns one shared, lazily built instance.
 */
package com.sydato.android.auth.vm;

import dagger.internal.Factory;

public final class ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangePasswordViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Initialized when create() first touches InstanceHolder, so every create() call yields this
     * same object.
     */
    private static final ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
