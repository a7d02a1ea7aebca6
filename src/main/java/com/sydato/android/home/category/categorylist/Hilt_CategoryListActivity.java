/*
 * Base class for CategoryListActivity that injects its fields and routes view-model creation
 * through the activity's dependency component. A listener added in the constructor triggers
 * inject() when a context becomes available; inject() fetches the component from a lazily built
 * ActivityComponentManager and casts it to CategoryListActivity_GeneratedInjector. In onCreate the
 * same manager supplies a SavedStateHandleHolder, which onDestroy clears.
 * getDefaultViewModelProviderFactory wraps the superclass factory.
 */
package com.sydato.android.home.category.categorylist;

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

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_CategoryListActivity extends ObservableActivity implements GeneratedComponentManagerHolder {
  /**
   * Null until componentManager() first runs; volatile so the check outside the lock reads a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Ensures inject() performs the injection call only on its first invocation.
   */
  private boolean injected = false;

  /**
   * The listener is added here so it exists before the activity can receive a context.
   */
  Hilt_CategoryListActivity() {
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
    // The holder is set up only when the application is a GeneratedComponentManager. Otherwise it stays null and
    // onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      // Fetched through componentManager(), which builds the manager now if inject() has not yet
      // done so.
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // When the holder reports itself invalid, the default view-model creation extras are set on
      // it; a valid holder is reused unchanged.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * A subclass may override this to return another manager; componentManager() invokes it no more
   * than once.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Returns DefaultViewModelFactories' activity factory, built from this activity and the
    // superclass factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a nested call during injection sees true and skips.
      injected = true;
      ( (CategoryListActivity_GeneratedInjector) generatedComponent()).injectCategoryListActivity((CategoryListActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Any override of onCreate must call this super method (@CallSuper); otherwise the holder
    // stays null.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    // The holder is cleared after the superclass teardown.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field and the second null check make racing threads
    // share one ActivityComponentManager.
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
