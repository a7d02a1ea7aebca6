/*
 * Exposes SSOLoginViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of Boolean. get()
 * boxes the static value, and create() hands out one shared instance.
 */
package com.sydato.android.auth.vm;

import dagger.internal.Factory;

public final class SSOLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SSOLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return SSOLoginViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SSOLoginViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once, when create() first reads InstanceHolder and the JVM initializes it.
     */
    private static final SSOLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SSOLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
