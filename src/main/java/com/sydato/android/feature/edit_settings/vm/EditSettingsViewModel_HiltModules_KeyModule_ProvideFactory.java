/*
 * Returns the Boolean from EditSettingsViewModel_HiltModules.KeyModule.provide(); provide() gives
 * the primitive value and get() boxes it.
 */
package com.sydato.android.feature.edit_settings.vm;

import dagger.internal.Factory;

public final class EditSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public static EditSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditSettingsViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Holding INSTANCE here delays creating the one shared factory until create() is first called.
   */
  private static final class InstanceHolder {
    private static final EditSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
