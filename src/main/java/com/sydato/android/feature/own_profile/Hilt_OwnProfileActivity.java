/*
 * Injects OwnProfileActivity's dependencies and manages a SavedStateHandleHolder over the
 * activity's lifetime, on top of GuidebookActivity. A listener added in the constructor calls
 * inject() once the activity gets a context; onCreate later reads the holder from the same
 * component manager and onDestroy clears it. The manager is created lazily and at most once, and
 * it also supplies generatedComponent() and the wrapped default ViewModel factory.
 */
package com.sydato.android.feature.own_profile;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.GuidebookActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_OwnProfileActivity extends GuidebookActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a manager published by one thread inside the lock is seen fully built by others on
   * the unlocked check.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  Hilt_OwnProfileActivity() {
    // Done at construction so the listener exists before the context becomes available, when it
    // injects.
    _initHiltInternal();
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Placed after super.onCreate, by which point the listener has already created the component
    // manager through inject().
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    // The holder is only taken from an application that is a GeneratedComponentManager. Otherwise it
    // stays null, and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // An invalid holder gets the activity's default creation extras; a valid one is left
        // unchanged.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_OwnProfileActivity.this.inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // First check avoids locking on every call; the second, under the lock, prevents creating two
    // managers.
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
   * Overridable factory for the manager; componentManager() calls it at most once per instance.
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
    // Wraps the superclass factory so view models the component provides are built there, with the
    // default used otherwise.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Only the first call injects; the flag turns any later call into a no-op.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      // A component not implementing OwnProfileActivity_GeneratedInjector makes this cast throw
      // ClassCastException.
      OwnProfileActivity_GeneratedInjector injector = ((OwnProfileActivity_GeneratedInjector) generatedComponent());
      OwnProfileActivity ownProfileActivity = (OwnProfileActivity) UnsafeCasts.unsafeCast(this);
      injector.injectOwnProfileActivity(ownProfileActivity);
    }
  }
}
