/*
 * Supplies a single boolean, taken from SessionDetailsViewModel_HiltModules.KeyModule.provide(),
 * as a Dagger Factory whose one instance is shared through a holder class.
 */
package com.sydato.android.schedule.details.vm;

import dagger.internal.Factory;

public final class SessionDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SessionDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SessionDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so every caller gets the
   * same factory without locking.
   */
  private static final class InstanceHolder {
    private static final SessionDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SessionDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
