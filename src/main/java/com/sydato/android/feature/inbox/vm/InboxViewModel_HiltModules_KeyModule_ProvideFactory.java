/*
 * Wraps InboxViewModel_HiltModules.KeyModule.provide() as a Factory; provide() returns the
 * primitive value and get() returns it boxed.
 */
package com.sydato.android.feature.inbox.vm;

import dagger.internal.Factory;

public final class InboxViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public static InboxViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InboxViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The shared INSTANCE is created lazily, on the first create() call, when the JVM initializes
   * this holder.
   */
  private static final class InstanceHolder {
    private static final InboxViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InboxViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
