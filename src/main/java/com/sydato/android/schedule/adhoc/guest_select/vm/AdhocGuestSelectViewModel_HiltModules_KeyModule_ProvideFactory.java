/*
 * Exposes the guest-select view model's Hilt key module value as a Boolean binding; create returns
 * one shared factory, and get boxes what KeyModule.provide returns.
 */
package com.sydato.android.schedule.adhoc.guest_select.vm;

import dagger.internal.Factory;

public final class AdhocGuestSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdhocGuestSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdhocGuestSelectViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is created on the first call to create, through class initialization,
   * which the JVM performs only once.
   */
  private static final class InstanceHolder {
    private static final AdhocGuestSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdhocGuestSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
