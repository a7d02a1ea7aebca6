/*
 * Holds two Hilt modules for GeneralInfoFragmentViewModel: BindsModule declares an abstract
 * binding of it to ViewModel, and KeyModule supplies a boolean key.
 */
package com.sydato.android.app.activity.guide.details.poi.vm;

import androidx.lifecycle.ViewModel;

public final class GeneralInfoFragmentViewModel_HiltModules {
  private GeneralInfoFragmentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GeneralInfoFragmentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * It always returns true.
     */
    public static boolean provide() {
      return true;
    }
  }
}
