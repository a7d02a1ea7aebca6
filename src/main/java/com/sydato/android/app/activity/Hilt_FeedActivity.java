/*
 * Adds Hilt dependency injection to FeedActivity while it keeps SingleFragmentModuleActivity as
 * its real base. The constructor registers a context listener that calls inject, which asks the
 * lazily made activity component to inject the FeedActivity through
 * FeedActivity_GeneratedInjector. onCreate then links the activity to a SavedStateHandleHolder,
 * and onDestroy clears that holder. View models are requested through a factory that Hilt wraps.
 */
package com.sydato.android.app.activity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.SingleFragmentModuleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Hilt base for FeedActivity: it creates the activity component lazily and injects members
 * once, when the activity's context first becomes available.
 */
abstract class Hilt_FeedActivity extends SingleFragmentModuleActivity implements GeneratedComponentManagerHolder {
    /**
     * Made on first use by componentManager(); volatile, so a manager made by one thread is seen
     * whole by the others.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * A private lock, so outside code that synchronizes on the activity cannot block the manager's
     * creation.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Set before the injector is called, so inject() acts once per activity instance.
     */
    private boolean injected = false;

    /**
     * Package-private: only classes in this package, such as FeedActivity, can extend this base.
     */
    Hilt_FeedActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so injection runs as the context becomes available during
        // super.onCreate, before any subclass code that follows it.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Only applies when the Application is a GeneratedComponentManager; otherwise the holder stays
     * null and onDestroy skips clearing it.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // The holder comes from the activity's component manager; an invalid holder is given
            // this activity's default view-model creation extras, so saved-state handles can be
            // made for its view models.
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
   * Returns the generated Hilt component via the {@link GeneratedComponentManager} interface.
   */
  @Override public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * componentManager() calls this once per activity; a subclass can override it to supply a
   * different manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Double-checked locking on a volatile field, so concurrent callers get one shared manager.
   */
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
   * The generated component is cast to FeedActivity_GeneratedInjector, so a component that does
   * not implement it throws ClassCastException here.
   */
  protected void inject() {
    // Guards against a second injection if inject is called again.
    if (!injected) {
      injected = true;
      ((FeedActivity_GeneratedInjector) this.generatedComponent()).injectFeedActivity(UnsafeCasts.<FeedActivity>unsafeCast(this));
    }
  }

  @CallSuper
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate, so injection has already run through the context listener and
    // getApplication is available.
    initSavedStateHandleHolder();
  }

  @Override protected void onDestroy() {
    // Clears the holder only if initSavedStateHandleHolder set one.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt view models are built by Hilt, and other view models fall
    // back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
