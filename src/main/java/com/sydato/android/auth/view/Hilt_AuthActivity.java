/*
 * Base for AuthActivity that wires it into dependency injection through an
 * ActivityComponentManager. The constructor registers a context-available listener, and its
 * inject() call casts the component to AuthActivity_GeneratedInjector and fills the activity's
 * fields once. The manager is built lazily and is shared by generatedComponent() and the
 * saved-state setup. onCreate obtains a SavedStateHandleHolder, which onDestroy clears.
 */
package com.sydato.android.auth.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.ObservableActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AuthActivity extends ObservableActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager() sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, which makes any later inject() call a no-op.
   */
  private boolean injected = false;

  /**
   * Stays null unless onCreate finds a GeneratedComponentManager application.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_AuthActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // If this listener fires more than once, the injected flag turns the repeat calls into no-ops.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Only done when the application itself is a component manager.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives the default creation extras, and a valid holder keeps what
      // it already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Protected so a subclass can supply another manager. componentManager() calls it at most
   * once per activity.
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Because the flag flips first, an injection that throws is not retried by later calls.
      injected = true;
      ((AuthActivity_GeneratedInjector) generatedComponent()).injectAuthActivity((AuthActivity) UnsafeCasts.unsafeCast(this));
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
      // The null check covers applications that are not a GeneratedComponentManager, where
      // onCreate never set the holder.
      savedStateHandleHolder.clear();
    }
  }

  // Lazily created with double-checked locking.
  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The second check under the lock stops two threads that both saw null from each
          // creating a manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
