package com.sydato.android.feature.todo.vm;

import androidx.lifecycle.ViewModel;

public final class TodoFragmentViewModel_HiltModules {
  private TodoFragmentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TodoFragmentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
