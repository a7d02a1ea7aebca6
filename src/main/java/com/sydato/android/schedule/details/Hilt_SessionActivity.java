package com.sydato.android.schedule.details;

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

/**
 * Base of SessionActivity that holds its injection state. The cast in inject() requires the
 * runtime instance to be a SessionActivity.
 */
public abstract class Hilt_SessionActivity extends SingleFragmentModuleActivity implements c_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private g_2 savedStateHandleHolder;

  /**
   * The listener registered here runs inject() once a Context is attached. That happens during
   * super.onCreate, before subclass code after that call.
   */
  Hilt_SessionActivity() {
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
   * Runs only when the Application is a b_2. Otherwise savedStateHandleHolder stays null and
   * onDestroy skips it.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = componentManagerInternal().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public b_2 componentManager() {
    return componentManagerInternal();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return c3.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag turns repeat calls into no-ops, so injection happens at most once per instance.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SessionActivity_GeneratedInjector) generatedComponent()).injectSessionActivity(
          ((SessionActivity) e_2.a(this)));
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
    // Null when onCreate never reached initSavedStateHandleHolder or the application check failed.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  public final a_2 componentManagerInternal() {
    // Double-checked locking: the volatile field plus the lock make createComponentManager run
    // once, even when several threads make the first call together.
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
