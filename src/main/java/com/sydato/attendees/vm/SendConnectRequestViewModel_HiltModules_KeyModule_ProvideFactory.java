/*
 * Wraps KeyModule's true flag as a Dagger Factory. Both get and the static provide forward to
 * KeyModule.provide.
 */
package com.sydato.attendees.vm;

import dagger.internal.Factory;

public final class SendConnectRequestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SendConnectRequestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the one shared instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SendConnectRequestViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this instance once, when InstanceHolder is first used, and no lock is needed.
     */
    private static final SendConnectRequestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendConnectRequestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
