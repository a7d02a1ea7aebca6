/*
 * Adds Hilt injection to the tag session activity. The constructor registers a context-available
 * listener that calls inject(), which builds the activity component on first use through
 * componentManager() and injects the TagSessionActivity subclass. onCreate and onDestroy set up
 * and clear a SavedStateHandleHolder, but only when the application implements
 * GeneratedComponentManager. The default ViewModel factory is wrapped so Hilt view models are
 * used.
 */
package com.sydato.android.feature.interact.tag_sesion;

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

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_TagSessionActivity extends GuidebookActivity implements GeneratedComponentManagerHolder {
  /**
   * Created on first use by componentManager(). Being volatile, the unlocked null check there
   * always sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps member injection to a single run even if the context-available callback fires again.
   */
  private boolean injected = false;

  Hilt_TagSessionActivity() {
    // Registering here means injection runs as soon as a context is available, with no extra call
    // needed from the subclass.
    _initHiltInternal();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook. The default binds a new manager to this activity.
   */
  protected ActivityComponentManager createComponentManager() {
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
    // When the application does not implement GeneratedComponentManager, the holder stays null and onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid, so a holder that is already
      // set up keeps its extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the delegate for view models that Hilt does not
    // provide.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so any later callback returns without injecting
      // again.
      injected = true;
      ((TagSessionActivity_GeneratedInjector) generatedComponent()).injectTagSessionActivity((TagSessionActivity) UnsafeCasts.unsafeCast(this));
    }
  }
  @CallSuper
  @Override
  protected void onCreate(@Nullable
      Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the superclass has finished creating before the holder is
    // read.
    initSavedStateHandleHolder();
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null if the application check in initSavedStateHandleHolder failed or onCreate never ran.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
