package com.sydato.android.feature.custom_list_items;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.SingleFragmentModuleActivity;

import d3.a_2;
import d3.g_2;

import f3.b_2;
import f3.c_2;
import f3.e_2;

abstract class Hilt_CustomListItemsActivity extends SingleFragmentModuleActivity implements
    c_2 {
  /**
   * Holds the component that is scoped to this activity.
   */
  private volatile a_2 componentManager;

  /**
   * Saved state handle holder, set up in onCreate and cleared in onDestroy.
   */
  private g_2 savedStateHandleHolder;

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
    // Holder is only set up for a b_2 application; otherwise it stays null.
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = getOrCreateComponentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  public b_2 componentManager() {
    return getOrCreateComponentManager();
  }

  /**
   * Lazily creates the component manager, guarded by {@link #componentManagerLock}.
   */
  public final a_2 getOrCreateComponentManager() {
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
  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return c3.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this activity's dependencies once.
   */
  protected void inject() {
    // The flag keeps a repeated context callback from injecting a second time.
    if (!injected) {
      injected = true;
      ((CustomListItemsActivity_GeneratedInjector) generatedComponent()).injectCustomListItemsActivity((CustomListItemsActivity) e_2.a(this));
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
    // Null when the application was not a b_2 or onCreate never reached the holder setup.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
