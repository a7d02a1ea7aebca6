/*
 * Supplies the Hilt setup for GuideDownloadDetailsActivity. It provides a lazily created
 * ActivityComponentManager and a one-time member injection triggered when the activity gets its
 * context. It also provides a view model factory wrapped by Hilt and a SavedStateHandleHolder that
 * is set up in onCreate and cleared in onDestroy.
 */
package com.sydato.android.home.guide_download;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.ObservableActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_GuideDownloadDetailsActivity extends ObservableActivity implements GeneratedComponentManagerHolder {
  /**
   * The volatile field plus the lock let componentManager create the manager at most once across
   * threads, using double-checked locking.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Guards inject so that a second context callback or a direct call does not inject twice.
   */
  private boolean injected = false;
  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_GuideDownloadDetailsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // ComponentActivity dispatches context-available listeners at the start of its onCreate, so
    // injection happens before any subclass code that runs after its super.onCreate call.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // If the application is not a GeneratedComponentManager, the holder stays null, and onDestroy
    // skips the release.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given the default view model creation extras so that saved state
      // handles can be built from it.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models come from Hilt's activity factory, with the
    // superclass factory as the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so later calls do not retry a failed injection.
      injected = true;
      ((GuideDownloadDetailsActivity_GeneratedInjector) generatedComponent()).injectGuideDownloadDetailsActivity(UnsafeCasts.<GuideDownloadDetailsActivity>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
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
