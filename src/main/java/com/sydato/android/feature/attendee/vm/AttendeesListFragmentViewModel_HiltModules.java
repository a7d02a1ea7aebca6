package com.sydato.android.feature.attendee.vm;

import androidx.lifecycle.ViewModel;

public final class AttendeesListFragmentViewModel_HiltModules {
  private AttendeesListFragmentViewModel_HiltModules() {
  }

  /**
   * Exposes the view model under the ViewModel type for keyed lookup.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AttendeesListFragmentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; only the key matters.
     */
    public static boolean provide() {
      return true;
    }
  }
}
