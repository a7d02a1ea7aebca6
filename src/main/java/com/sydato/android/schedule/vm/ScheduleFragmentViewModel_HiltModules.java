/*
 * Groups two nested holders for ScheduleFragmentViewModel: BindsModule declares it usable as a
 * ViewModel, and KeyModule.provide always returns true.
 */
package com.sydato.android.schedule.vm;

import androidx.lifecycle.ViewModel;

public final class ScheduleFragmentViewModel_HiltModules {
  private ScheduleFragmentViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ScheduleFragmentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
