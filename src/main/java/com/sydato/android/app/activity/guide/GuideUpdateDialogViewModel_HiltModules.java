/*
 * Holds the Dagger module pieces for GuideUpdateDialogViewModel: BindsModule binds it to the
 * ViewModel type, and KeyModule.provide returns the constant true.
 */
package com.sydato.android.app.activity.guide;

import androidx.lifecycle.ViewModel;

public final class GuideUpdateDialogViewModel_HiltModules {
  private GuideUpdateDialogViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Neither nested class can be instantiated from outside, so only these method signatures are
     * used.
     */
    public abstract ViewModel binds(GuideUpdateDialogViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
