/*
 * Holds two nested Hilt modules for GuideDownloadDetailsViewModel: BindsModule binds it as a
 * ViewModel, and KeyModule's provide always returns true.
 */
package com.sydato.android.home.guide_download.vm;

import androidx.lifecycle.ViewModel;

public final class GuideDownloadDetailsViewModel_HiltModules {
  private GuideDownloadDetailsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GuideDownloadDetailsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
