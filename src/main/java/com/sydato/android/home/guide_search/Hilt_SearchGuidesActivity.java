package com.sydato.android.home.guide_search;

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

public abstract class Hilt_SearchGuidesActivity extends GuidebookActivity implements b_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private g savedStateHandleHolder;

  /**
   * Forcing non-lazy "addOnContextAvailableListener" and component injection.
   */
  Hilt_SearchGuidesActivity() {
    // The listener is registered in the constructor, before any lifecycle call, so injection
    // happens as soon as a context is available.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is set up only when the application also implements b_2. Otherwise it stays null,
    // and onDestroy skips it.
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = lazyComponentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public b_2 componentManager() {
    return lazyComponentManager();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return y3.a_2.a(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag makes repeated calls no-ops, so members are injected at most once per instance.
    if (!injected) {
      injected = true;
      ((SearchGuidesActivity_GeneratedInjector) generatedComponent()).injectSearchGuidesActivity((SearchGuidesActivity) d_2.a(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  public final a_2 lazyComponentManager() {
    // This is double-checked locking. The volatile field lets the unlocked read see a fully built
    // manager, and the lock ensures createComponentManager runs at most once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
