/*
 * Presents MagicLinkViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of Boolean.
 * get() boxes the static result, and create() returns one shared instance built lazily.
 */
package com.sydato.android.auth.vm;

import dagger.internal.Factory;

public final class MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MagicLinkViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM constructs this single object when create() first accesses InstanceHolder.
     */
    private static final MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
