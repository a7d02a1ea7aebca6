/*
 * Exposes the boolean returned by
 * SessionRegistrationAndAlarmViewModel_HiltModules.KeyModule.provide() as a Dagger Factory. get()
 * boxes that boolean, and create() always returns one shared instance.
 */
package com.sydato.android.schedule.details.vm;

import dagger.internal.Factory;

public final class SessionRegistrationAndAlarmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SessionRegistrationAndAlarmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SessionRegistrationAndAlarmViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this nested class once, when create() first reads INSTANCE, so every later
   * call returns that same object.
   */
  private static final class InstanceHolder {
    private static final SessionRegistrationAndAlarmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SessionRegistrationAndAlarmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
