package com.sydato.chat.conversation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.GuidebookActivity;

import d3.a_2;
import d3.g_2;

import f3.b_2;
import f3.c_2;
import f3.e_2;

public abstract class Hilt_ConversationActivity extends GuidebookActivity implements c_2 {
  /**
   * This field must be volatile for the double-checked locking in getComponentManagerInternal.
   * Without it, another thread could see a partly built manager.
   */
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ConversationActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits until the activity has a context, which happens inside super.onCreate,
    // before any subclass code that runs after it.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private g_2 savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // Only applications that implement b_2 get a holder. Otherwise the holder stays null, and
    // onDestroy checks for that.
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = getComponentManagerInternal().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public b_2 componentManager() {
    return getComponentManagerInternal();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return c3.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag limits injection to a single run, even if inject() is called again.
    if (!injected) {
      injected = true;
      ((ConversationActivity_GeneratedInjector) this.generatedComponent()).injectConversationActivity(e_2.<ConversationActivity>a(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs after super.onCreate, by which point the context listener has already fired.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  public final a_2 getComponentManagerInternal() {
    // The first check skips the lock once the manager exists. The second check stops two racing
    // threads from each creating one.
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
