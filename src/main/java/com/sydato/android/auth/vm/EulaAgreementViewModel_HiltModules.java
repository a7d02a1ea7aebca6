/*
 * Provides two holders for EulaAgreementViewModel: BindsModule's binds takes the view model and
 * yields a ViewModel, and KeyModule's provide always answers true.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.ViewModel;

public final class EulaAgreementViewModel_HiltModules {
  private EulaAgreementViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EulaAgreementViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
