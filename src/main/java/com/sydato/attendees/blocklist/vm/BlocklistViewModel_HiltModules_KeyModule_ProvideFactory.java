/*
 * Turns KeyModule.provide into a Factory whose get boxes the constant true; create always returns
 * one shared instance.
 */
package com.sydato.attendees.blocklist.vm;

import dagger.internal.Factory;

public final class BlocklistViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BlocklistViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BlocklistViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class initializes only on first access, so INSTANCE is built lazily and once.
   */
  private static final class InstanceHolder {
    private static final BlocklistViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BlocklistViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
