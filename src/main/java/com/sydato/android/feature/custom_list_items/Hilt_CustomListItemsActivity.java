package com.sydato.android.feature.custom_list_items;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.SingleFragmentModuleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CustomListItemsActivity extends SingleFragmentModuleActivity implements
    GeneratedComponentManagerHolder {
  /**
   * Holds the component that is scoped to this activity.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Saved state handle holder, set up in onCreate and cleared in onDestroy.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Lock for ensuring that only one component reference is created.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Flag that indicates whether the injector has been injected into this activity.
   */
  private boolean injected = false;

  /**
   * Registering in the constructor means inject() runs once a context exists, ahead of this
   * class's onCreate body.
   */
  Hilt_CustomListItemsActivity() {
    super();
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

  /**
   * Sets up the saved state handle holder when the application provides the component manager.
   * Called from {@link #onCreate(Bundle)}.
   */
  private void initSavedStateHandleHolder() {
    // Holder is only set up for a GeneratedComponentManager application; otherwise it stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Lazily creates the component manager, guarded by {@link #componentManagerLock}.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets other threads see a fully built manager
    // without taking the lock.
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
   * Creates the component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this activity's dependencies once.
   */
  protected void inject() {
    // The flag keeps a repeated context callback from injecting a second time.
    if (!injected) {
      injected = true;
      ((CustomListItemsActivity_GeneratedInjector) generatedComponent()).injectCustomListItemsActivity((CustomListItemsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application was not a GeneratedComponentManager or onCreate never reached the holder setup.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
