/*
 * Holds two Hilt modules for CustomListItemFragmentViewModel: BindsModule declares an abstract
 * binding of it to ViewModel, and KeyModule supplies a boolean key.
 */
package com.sydato.android.app.activity.guide.details.poi.vm;

import androidx.lifecycle.ViewModel;

public final class CustomListItemFragmentViewModel_HiltModules {
  private CustomListItemFragmentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CustomListItemFragmentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * It always returns true and takes no input.
     */
    public static boolean provide() {
      return true;
    }
  }
}
