package com.sydato.android.feature.inbox.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.SingleFragmentModuleActivity;

import d3.a_2;
import d3.g_2;

import f3.b_2;
import f3.c_2;
import f3.e_2;

public abstract class Hilt_InboxActivity extends SingleFragmentModuleActivity implements c_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object() ;

  private boolean injected = false;

  private g_2 savedStateHandleHolder;

  Hilt_InboxActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is tied to context availability, which the activity dispatches before onCreate.
    // Injected fields are therefore set before subclass onCreate code runs.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_InboxActivity.this.inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is set up only when the application is a b_2. Otherwise it stays null.
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = getComponentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public b_2 componentManager() {
    return getComponentManager();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return c3.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag limits injection to once per instance, even if the listener fires again.
    if (!injected) {
      injected = true;
      ((InboxActivity_GeneratedInjector) generatedComponent()).injectInboxActivity((InboxActivity) e_2.a(this));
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
    // Null whenever onCreate skipped the holder setup, so there is nothing to release.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  public final a_2 getComponentManager() {
    // Double-checked locking on a volatile field. Concurrent callers create at most one component
    // manager.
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
