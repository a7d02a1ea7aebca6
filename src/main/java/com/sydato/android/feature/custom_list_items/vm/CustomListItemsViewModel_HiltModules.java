/*
 * Holds two nested holders: BindsModule exposes CustomListItemsViewModel under the ViewModel type,
 * and KeyModule supplies a constant value.
 */
package com.sydato.android.feature.custom_list_items.vm;

import androidx.lifecycle.ViewModel;

public final class CustomListItemsViewModel_HiltModules {
  private CustomListItemsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CustomListItemsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, and no input or state changes that.
     */
    public static boolean provide() {
      return true;
    }
  }
}
