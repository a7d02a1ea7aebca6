/*
 * Exposes KeyModule.provide() as a Factory of Boolean. get() boxes the result on each call, and
 * create() returns one shared instance, built on first use through the holder class.
 */
package com.sydato.android.app.activity.guide.container.viewmodels;

import dagger.internal.Factory;

public final class ContainerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContainerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContainerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ContainerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContainerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
