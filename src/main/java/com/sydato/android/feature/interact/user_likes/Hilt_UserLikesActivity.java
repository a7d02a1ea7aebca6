package com.sydato.android.feature.interact.user_likes;

import C3.b_2;
import C3.d_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.ObservableActivity;

import z3.a_2;
import z3.g;

public abstract class Hilt_UserLikesActivity extends ObservableActivity implements b_2 {
  /**
   * Volatile so an unlocked read sees a completely constructed manager.
   */
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_UserLikesActivity() {
    // Hooks injection to context availability, so fields are set before subclass onCreate logic
    // runs.
    _initHiltInternal();
  }

  public final a_2 componentManagerInternal() {
    if (componentManager == null) {
      // The lock plus the repeated null check keep createComponentManager to a single call.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public b_2 componentManager() {
    return componentManagerInternal();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {

      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private g savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // Skipped unless the application implements b_2. In that case the holder remains null.
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = componentManagerInternal().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return y3.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Guards against injecting twice if the listener is invoked more than once.
    if (!injected) {
      injected = true;
      ((UserLikesActivity_GeneratedInjector) generatedComponent()).injectUserLikesActivity((UserLikesActivity) d_2.a(this));
    }
  }
  @CallSuper
  @Override
  protected void onCreate(@Nullable
      Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder can be null when setup was skipped in onCreate.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
