/*
 * Exposes KeyModule's constant true as a Dagger Factory. get() returns the boxed result of
 * provide(), and create() always returns one shared instance, built when InstanceHolder is first
 * loaded.
 */
package com.sydato.android.feed.create_post.vm;

import dagger.internal.Factory;

public final class CreatePostViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreatePostViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreatePostViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CreatePostViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreatePostViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
