/*
 * Turns CompleteProfileLoginViewModel_HiltModules.KeyModule.provide() into a Dagger Factory of
 * Boolean. get() boxes the static provide() result, and create() reuses a single instance held in
 * a nested class.
 */
package com.sydato.android.auth.vm;

import dagger.internal.Factory;

public final class CompleteProfileLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CompleteProfileLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return CompleteProfileLoginViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CompleteProfileLoginViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this object once, the first time create() reads InstanceHolder, and later
     * calls reuse it.
     */
    private static final CompleteProfileLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CompleteProfileLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
