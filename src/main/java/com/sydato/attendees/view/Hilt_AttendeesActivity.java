/*
 * Base activity that sets up Hilt injection and Hilt's ViewModel support for AttendeesActivity.
 * The constructor cannot inject because there is no context yet, so it registers a listener that
 * calls inject() once the context becomes available. onCreate then takes a SavedStateHandleHolder
 * from the component manager and gives it default creation extras when it is invalid; onDestroy
 * clears that holder. The component manager is created lazily under a lock and shared by
 * generatedComponent() and the saved-state setup.
 */
package com.sydato.attendees.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.GuideActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AttendeesActivity extends GuideActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile, so the double-checked locking in componentManager() publishes a fully built manager
   * to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * A per-instance lock object, so callers outside cannot contend on the activity's own monitor.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AttendeesActivity() {
    // This only registers the listener; fields stay unset until the context-available callback
    // fires.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context-available callback has already
    // injected the activity.
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    // The holder is fetched only when the application implements GeneratedComponentManager.
    // Otherwise it stays null, and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given this activity's default ViewModel creation extras, from which
      // it can build SavedStateHandles.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is null if the application check failed or onCreate never reached
    // initSavedStateHandleHolder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // This is double-checked locking: the unlocked first check keeps the common path lock-free,
    // and the second check stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform default factory in Hilt's DefaultViewModelFactories, passing the platform
    // factory along so it is kept as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so injection happens at most once per instance even if
      // the callback fires again.
      injected = true;
      ((AttendeesActivity_GeneratedInjector) generatedComponent()).injectAttendeesActivity(UnsafeCasts.<AttendeesActivity>unsafeCast(this));
    }
  }
}
