/*
 * Exposes SignUpViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of Boolean. get()
 * boxes the static result, and create() returns one shared, lazily built instance.
 */
package com.sydato.android.auth.vm;

import dagger.internal.Factory;

public final class SignUpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SignUpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return SignUpViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignUpViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this object once, on the first create() call that reads InstanceHolder.
     */
    private static final SignUpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignUpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
