/*
 * Serves the constant true from KeyModule.provide() as a Factory. create() returns one shared
 * instance, built lazily by the holder class, and get() boxes the value into a Boolean.
 */
package com.sydato.attendees.vm;

import dagger.internal.Factory;

public final class ConnectionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public static ConnectionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConnectionsViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  private static final class InstanceHolder {
    private static final ConnectionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
