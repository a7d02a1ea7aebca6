/*
 * Supplies a Boolean through the Factory interface by delegating to
 * CustomListItemsViewModel_HiltModules.KeyModule.provide(); get() boxes that primitive result.
 */
package com.sydato.android.feature.custom_list_items.vm;

import dagger.internal.Factory;

public final class CustomListItemsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public static CustomListItemsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomListItemsViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Lazy holder: the JVM initializes the single shared INSTANCE only when create() first touches
   * this class, and it does so thread-safely.
   */
  private static final class InstanceHolder {
    private static final CustomListItemsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomListItemsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
