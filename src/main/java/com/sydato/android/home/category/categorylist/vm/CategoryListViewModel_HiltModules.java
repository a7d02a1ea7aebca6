/*
 * Groups two nested holders for CategoryListViewModel: BindsModule declares it as a ViewModel, and
 * KeyModule's provide() always returns true.
 */
package com.sydato.android.home.category.categorylist.vm;

import androidx.lifecycle.ViewModel;

public final class CategoryListViewModel_HiltModules {
  /**
   * Neither this class nor its nested classes can be instantiated.
   */
  private CategoryListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CategoryListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
