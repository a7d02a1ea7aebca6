/*
 * Wraps the boolean from the select-location view model's KeyModule.provide as a Boolean binding,
 * handing every caller of create the same factory object.
 */
package com.sydato.android.schedule.adhoc.select_location.vm;

import dagger.internal.Factory;

public final class AdHocSelectLocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdHocSelectLocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdHocSelectLocationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded only on first access from create, so the shared factory is built once, without explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final AdHocSelectLocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdHocSelectLocationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
