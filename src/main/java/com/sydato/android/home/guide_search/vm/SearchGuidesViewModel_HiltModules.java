/*
 * Supplies SearchGuidesViewModel's holders: BindsModule's abstract binds returns it as a
 * ViewModel, and KeyModule.provide always returns true.
 */
package com.sydato.android.home.guide_search.vm;

import androidx.lifecycle.ViewModel;

public final class SearchGuidesViewModel_HiltModules {
  private SearchGuidesViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SearchGuidesViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
