/*
 * Exposes the constant true from OwnProfileSearchConnectionsViewModel_HiltModules.KeyModule:
 * provide() forwards to it, get() returns it boxed as a Boolean, and create() always hands back
 * the same instance.
 */
package com.sydato.android.feature.own_profile.vm;

import dagger.internal.Factory;

public final class OwnProfileSearchConnectionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OwnProfileSearchConnectionsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OwnProfileSearchConnectionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this nested class only on first use, so INSTANCE is built lazily and
   * exactly once, even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final OwnProfileSearchConnectionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OwnProfileSearchConnectionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
