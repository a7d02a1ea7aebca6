/*
 * Exposes KeyModule's constant true as a Dagger Factory: get() boxes the value from the static
 * provide(), which delegates straight to GuideUpdateDialogViewModel_HiltModules.KeyModule.
 */
package com.sydato.android.app.activity.guide;

import dagger.internal.Factory;

public final class GuideUpdateDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GuideUpdateDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GuideUpdateDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class once, on the first create() call, so every create()
   * returns the same factory object.
   */
  private static final class InstanceHolder {
    private static final GuideUpdateDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GuideUpdateDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
