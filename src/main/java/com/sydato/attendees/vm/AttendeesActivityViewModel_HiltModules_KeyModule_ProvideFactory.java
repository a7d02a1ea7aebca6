/*
 * Serves KeyModule.provide()'s constant true as a Factory. create() always returns one shared
 * instance, which the JVM builds when the holder class is first touched, and get() boxes the value
 * into a Boolean.
 */
package com.sydato.attendees.vm;

import dagger.internal.Factory;

public final class AttendeesActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public static AttendeesActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AttendeesActivityViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  private static final class InstanceHolder {
    private static final AttendeesActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttendeesActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
