/*
 * Exposes EulaAgreementViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of Boolean.
 * get() calls the static provide(), and create() returns one shared instance built on first use.
 */
package com.sydato.android.auth.vm;

import dagger.internal.Factory;

public final class EulaAgreementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EulaAgreementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return EulaAgreementViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EulaAgreementViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Class initialization of InstanceHolder happens on the first create() call, so exactly one
     * factory object exists.
     */
    private static final EulaAgreementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EulaAgreementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
