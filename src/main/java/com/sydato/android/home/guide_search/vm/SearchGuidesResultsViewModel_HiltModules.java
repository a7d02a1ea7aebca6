/*
 * Holds two nested holders for SearchGuidesResultsViewModel, neither of which can be instantiated.
 * BindsModule exposes the view model as a plain ViewModel, and KeyModule reports a flag.
 */
package com.sydato.android.home.guide_search.vm;

import androidx.lifecycle.ViewModel;

public final class SearchGuidesResultsViewModel_HiltModules {
  private SearchGuidesResultsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SearchGuidesResultsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true unconditionally.
     */
    public static boolean provide() {
      return true;
    }
  }
}
