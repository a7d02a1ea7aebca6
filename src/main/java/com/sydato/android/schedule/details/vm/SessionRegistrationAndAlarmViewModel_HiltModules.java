/*
 * Pairs two nested types with private constructors for SessionRegistrationAndAlarmViewModel:
 * BindsModule declares an abstract method exposing it as a ViewModel, and KeyModule.provide always
 * returns true.
 */
package com.sydato.android.schedule.details.vm;

import androidx.lifecycle.ViewModel;

public final class SessionRegistrationAndAlarmViewModel_HiltModules {
  private SessionRegistrationAndAlarmViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SessionRegistrationAndAlarmViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
