/*
 * Adds Hilt injection to the user likes activity. A listener registered in the constructor calls
 * inject() once a context is available. inject() obtains the activity component through the lazily
 * created component manager and injects the UserLikesActivity subclass. After super.onCreate a
 * SavedStateHandleHolder is fetched, and onDestroy clears it.
 */
package com.sydato.android.feature.interact.user_likes;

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

public abstract class Hilt_UserLikesActivity extends ObservableActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the double-checked creation in componentManager() publishes one fully built
   * instance to every thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures injection runs at most once for this activity instance.
   */
  private boolean injected = false;

  Hilt_UserLikesActivity() {
    // Injection is driven by the context-available callback, not by any call from the subclass.
    _initHiltInternal();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock, so two threads that both saw null do not each create a
        // manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    // Subclasses may override this to supply a different manager.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {

      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // Skipped unless the application implements GeneratedComponentManagerHolder. In that case the holder remains null.
    if (getApplication() instanceof GeneratedComponentManager) {
      // The actual check is on GeneratedComponentManager. This call may also be the one that first
      // creates the component manager.
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // Only an invalid holder gets new extras. A valid one is left as it is.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles Hilt view models and hands all others to the superclass factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated callback does nothing.
      injected = true;
      ((UserLikesActivity_GeneratedInjector) generatedComponent()).injectUserLikesActivity((UserLikesActivity) UnsafeCasts.unsafeCast(this));
    }
  }
  @CallSuper
  @Override
  protected void onCreate(@Nullable
      Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate so the superclass is fully created first.
    initSavedStateHandleHolder();
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application check failed, in which case there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
