/*
 * Groups two nested holders for ScheduleContainerViewModel: BindsModule declares it usable as a
 * ViewModel, and KeyModule.provide always returns true.
 */
package com.sydato.android.schedule.vm;

import androidx.lifecycle.ViewModel;

public final class ScheduleContainerViewModel_HiltModules {
  private ScheduleContainerViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ScheduleContainerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
