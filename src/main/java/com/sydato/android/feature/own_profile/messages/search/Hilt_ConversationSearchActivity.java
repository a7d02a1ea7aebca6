package com.sydato.android.feature.own_profile.messages.search;

import C3.b_2;
import C3.d_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.ObservableActivity;

import z3.a_2;
import z3.g;

/**
 * Base for ConversationSearchActivity. It injects when the context becomes available and ties a
 * saved-state holder to the activity's lifecycle.
 */
public abstract class Hilt_ConversationSearchActivity extends ObservableActivity implements b_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ConversationSearchActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener is registered in the constructor. It therefore fires from
    // ComponentActivity.onCreate, so subclass code after super.onCreate already sees injected
    // fields.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Get the manually managed subcomponent or creates one.
   */
  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  public final a_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ConversationSearchActivity_GeneratedInjector) generatedComponent()).injectConversationSearchActivity((ConversationSearchActivity) d_2.a(this));
    }
  }

  private g savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // The holder is only set up when the application implements b_2. Otherwise it stays null and
    // onDestroy skips it.
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = componentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return y3.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // This runs after super.onCreate, by which time the context listener has already injected.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is null when the application check in initSavedStateHandleHolder failed.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
