/*
 * Delegates to InboxFragmentViewModel_HiltModules.KeyModule.provide() for a boolean, which get()
 * boxes into a Boolean to meet the Factory contract.
 */
package com.sydato.android.feature.inbox.vm;

import dagger.internal.Factory;

public final class InboxFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public static InboxFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InboxFragmentViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The JVM initializes this nested class on first use, so create() always returns the same single
   * INSTANCE.
   */
  private static final class InstanceHolder {
    private static final InboxFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InboxFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
