/*
 * Groups two holders for CreateAdHocSessionViewModel: one binds it to the ViewModel type, the
 * other returns a constant flag.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.vm;

import androidx.lifecycle.ViewModel;

public final class CreateAdHocSessionViewModel_HiltModules {
  private CreateAdHocSessionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body, so it declares the view model as its ViewModel supertype and runs
     * nothing.
     */
    public abstract ViewModel binds(CreateAdHocSessionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
