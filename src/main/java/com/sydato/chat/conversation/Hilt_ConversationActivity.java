/*
 * Base for ConversationActivity that creates its ActivityComponentManager lazily and on demand. It
 * injects the activity once, as soon as a context is available. It ties a SavedStateHandleHolder
 * to onCreate and clears it in onDestroy.
 */
package com.sydato.chat.conversation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.GuidebookActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConversationActivity extends GuidebookActivity implements GeneratedComponentManagerHolder {
  /**
   * This field must be volatile for the double-checked locking in componentManager().
   * Without it, another thread could see a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Guards only the creation step inside componentManager().
   */
  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() run at most once per activity instance, even if it is called again.
   */
  private boolean injected = false;

  Hilt_ConversationActivity() {
    // The listener is registered in the constructor so that injection fires when the context first
    // becomes available, not later in the activity's life.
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

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // Only applications that implement GeneratedComponentManager get a holder. Otherwise the holder stays null, and
    // onDestroy checks for that.
    if (getApplication() instanceof GeneratedComponentManager) {
      // The holder is stored in a field so that onDestroy can clear it.
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // An invalid holder gets the activity's default creation extras.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the superclass factory and receives it as the fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a nested call does not inject twice. The cast
      // requires the component to implement ConversationActivity_GeneratedInjector.
      injected = true;
      ((ConversationActivity_GeneratedInjector) this.generatedComponent()).injectConversationActivity(UnsafeCasts.<ConversationActivity>unsafeCast(this));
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
    // The holder is still null if the application is not a GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check stops a thread that waited on the lock from replacing a manager another
        // thread has already made.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
