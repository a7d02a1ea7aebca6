/*
 * Holds BindsModule, which exposes EditSettingsViewModel under the ViewModel type, and KeyModule,
 * whose provide() returns a constant.
 */
package com.sydato.android.feature.edit_settings.vm;

import androidx.lifecycle.ViewModel;

public final class EditSettingsViewModel_HiltModules {
  private EditSettingsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EditSettingsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; no input or state affects it.
     */
    public static boolean provide() {
      return true;
    }
  }
}
