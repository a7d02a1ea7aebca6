/*
 * Declares two Hilt module shells for CreatePostViewModel: BindsModule maps it to the ViewModel
 * type, and KeyModule.provide() always yields true.
 */
package com.sydato.android.feed.create_post.vm;

import androidx.lifecycle.ViewModel;

public final class CreatePostViewModel_HiltModules {
  private CreatePostViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CreatePostViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // Boxes true and unboxes it back into the primitive return value.
      return Boolean.valueOf(true);
    }
  }
}
