/*
 * Supplies the boolean from AuthLandingViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory. get() boxes it to Boolean, and create() hands back one shared instance.
 */
package com.sydato.android.auth.vm;

import dagger.internal.Factory;

public final class AuthLandingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuthLandingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return AuthLandingViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuthLandingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder class on first access from create(), so the single instance
     * is built once without explicit locking.
     */
    private static final AuthLandingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthLandingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
