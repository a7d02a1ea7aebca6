/*
 * Wraps KeyModule.provide() as a Factory whose get() always yields Boolean.TRUE. create() never
 * builds a new factory: it returns the single instance that the holder class creates the first
 * time it is used.
 */
package com.sydato.attendees.vm;

import dagger.internal.Factory;

public final class AttendeesListFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public static AttendeesListFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AttendeesListFragmentViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  private static final class InstanceHolder {
    private static final AttendeesListFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttendeesListFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
