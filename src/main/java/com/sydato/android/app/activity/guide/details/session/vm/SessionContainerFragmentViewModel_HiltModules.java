/*
 * Groups two nested holders for SessionContainerFragmentViewModel: an abstract binding that maps
 * the view model to ViewModel, and a key holder whose provide method returns true. All three
 * classes have private constructors.
 */
package com.sydato.android.app.activity.guide.details.session.vm;

import androidx.lifecycle.ViewModel;

public final class SessionContainerFragmentViewModel_HiltModules {
  private SessionContainerFragmentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SessionContainerFragmentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
