/*
 * Supplies a Boolean binding for the create-ad-hoc-session view model's Hilt key module: get boxes
 * the boolean that KeyModule.provide returns, and create hands out one shared factory.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.vm;

import dagger.internal.Factory;

public final class CreateAdHocSessionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreateAdHocSessionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateAdHocSessionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only when create first touches it, so the single instance is
   * built lazily and once.
   */
  private static final class InstanceHolder {
    private static final CreateAdHocSessionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateAdHocSessionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
