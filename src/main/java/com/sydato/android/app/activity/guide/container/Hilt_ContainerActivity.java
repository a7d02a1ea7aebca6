package com.sydato.android.app.activity.guide.container;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.GuideActivity;

import d3.a_2;
import d3.g_2;

import f3.b_2;
import f3.c_2;
import f3.e_2;

public abstract class Hilt_ContainerActivity extends GuideActivity implements c_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private g_2 savedStateHandleHolder;

  Hilt_ContainerActivity() {
    super();
    _initHiltInternal();
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  public b_2 componentManager() {
    return componentManagerInstance();
  }

  public final a_2 componentManagerInstance() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is null when the application is not a b_2, so it must be checked here.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return c3.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  private void initSavedStateHandleHolder() {
    // Only an application implementing b_2 gets a holder; otherwise the field stays null.
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = componentManagerInstance().b();
      // c() receives the creation extras only when b() reports true.
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Injection waits for the context-available callback, which fires during onCreate before
   * subclass setup reads injected fields.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * The flag makes repeated callback deliveries inject only once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ContainerActivity_GeneratedInjector) generatedComponent()).injectContainerActivity(e_2.a(this));
    }
  }
}
