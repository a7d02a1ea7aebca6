/*
 * Exposes Login2FAViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of Boolean. get()
 * boxes the static result, and create() hands out one lazily made instance.
 */
package com.sydato.android.auth.vm;

import dagger.internal.Factory;

public final class Login2FAViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static Login2FAViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return Login2FAViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Login2FAViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once by JVM class initialization when create() first reads InstanceHolder.
     */
    private static final Login2FAViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new Login2FAViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
