/*
 * Groups two nested holders for CategoryDetailsViewModel: BindsModule declares it as a ViewModel,
 * and KeyModule's provide() always returns true.
 */
package com.sydato.android.home.category.categorydetail.vm;

import androidx.lifecycle.ViewModel;

public final class CategoryDetailsViewModel_HiltModules {
  /**
   * Private constructors here and in both nested classes stop instantiation.
   */
  private CategoryDetailsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CategoryDetailsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
