/*
 * Holds the two pieces Hilt uses to register SpaceSettingsViewModel: a binding to ViewModel and a
 * key marker.
 */
package com.sydato.android.home.space_setting.vm;

import androidx.lifecycle.ViewModel;

public final class SpaceSettingsViewModel_HiltModules {
  private SpaceSettingsViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(SpaceSettingsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
