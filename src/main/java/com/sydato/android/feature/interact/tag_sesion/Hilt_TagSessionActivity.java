package com.sydato.android.feature.interact.tag_sesion;

import C3.b_2;
import C3.d_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.GuidebookActivity;

import z3.a_2;
import z3.g;

public abstract class Hilt_TagSessionActivity extends GuidebookActivity implements b_2 {
  /**
   * Volatile so a thread that skips the lock still sees a fully built manager once the reference
   * is non-null.
   */
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_TagSessionActivity() {
    // Registered in the constructor so inject() runs as soon as a context is attached, before
    // subclass onCreate code reads injected fields.
    _initHiltInternal();
  }

  public final a_2 componentManagerInternal() {
    if (componentManager == null) {
      // Second null check inside the lock keeps createComponentManager to one call when threads
      // race.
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
    // When the application does not implement b_2, the holder stays null and onDestroy skips it.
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
    // The flag makes injection happen at most once, even if the context listener fires again.
    if (!injected) {
      injected = true;
      ((TagSessionActivity_GeneratedInjector) generatedComponent()).injectTagSessionActivity((TagSessionActivity) d_2.a(this));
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
    // Null when onCreate never set it up, so this check is required.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
