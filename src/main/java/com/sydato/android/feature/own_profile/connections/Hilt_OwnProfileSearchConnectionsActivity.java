/*
 * Connects an activity to Hilt. A context-available listener registered in the constructor injects
 * fields once, and a lazily built ActivityComponentManager supplies the component. In onCreate the
 * activity takes a SavedStateHandleHolder from that manager and fills in missing creation extras.
 * onDestroy clears the holder if one was set. ViewModel creation goes through Hilt's factory, with
 * the superclass factory as fallback.
 */
package com.sydato.android.feature.own_profile.connections;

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

public abstract class Hilt_OwnProfileSearchConnectionsActivity extends ObservableActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager() sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets inject() run only once per activity instance.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can subclass it. It registers the injection
   * listener as soon as the object exists.
   */
  Hilt_OwnProfileSearchConnectionsActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor so it is already in place when the activity's context becomes
    // available, which is before onCreate code uses injected fields.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Protected so a subclass can supply another manager. componentManager() calls it at most once,
   * under the lock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a nested call returns at once.
      injected = true;
      ((OwnProfileSearchConnectionsActivity_GeneratedInjector) generatedComponent()).injectOwnProfileSearchConnectionsActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Non-Hilt ViewModels fall back to the superclass factory passed in here.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context-available listener has already called
    // inject().
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Still null if the application is not a GeneratedComponentManager, because only that branch
    // assigns it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private void initSavedStateHandleHolder() {
    // The holder is set only when the application is a GeneratedComponentManager. Otherwise it stays
    // null and onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder gets this activity's default ViewModel creation extras. A valid one
      // keeps the extras it already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  // Creates the component manager once, using double-checked locking.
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

  /**
   * Set only in initSavedStateHandleHolder and cleared in onDestroy.
   */
  private SavedStateHandleHolder savedStateHandleHolder;
}
