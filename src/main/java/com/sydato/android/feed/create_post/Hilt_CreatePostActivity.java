/*
 * Hilt base class for the create-post activity, built on GuidebookActivity. Each instance lazily
 * builds one ActivityComponentManager, which is used both to inject the activity and to wrap its
 * default ViewModel factory. The constructor registers a context-available listener that injects
 * during onCreate. onCreate then attaches the component's SavedStateHandleHolder to the activity's
 * creation extras, and onDestroy clears it.
 */
package com.sydato.android.feed.create_post;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.GuidebookActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_CreatePostActivity extends GuidebookActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile is required for the double-checked locking in componentManager() to publish
   * a complete object.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  Hilt_CreatePostActivity() {
    super();
    // Registering here means the injection callback exists before any lifecycle callback runs.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires from ComponentActivity's onCreate, ahead of the rest of that method, so
    // dependencies are injected before initSavedStateHandleHolder runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    Application application = getApplication();
    // The holder is only created when the application is a GeneratedComponentManager. Otherwise it remains null.
    boolean providesFactory = application instanceof GeneratedComponentManager;
    if (providesFactory) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Subclasses may override this to supply their own manager; the double-checked lock in
   * componentManager() means it runs at most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's DefaultViewModelFactories receives this activity and the superclass factory, and its
    // result serves every default view model lookup on this activity.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag first makes a second call a no-op. The cast to CreatePostActivity throws
      // ClassCastException if the concrete object is not one.
      injected = true;
      ((CreatePostActivity_GeneratedInjector) generatedComponent()).injectCreatePostActivity(/* Unsafely casting Activity to CreatePostActivity */ (CreatePostActivity) UnsafeCasts.unsafeCast(this));
    }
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
    // The check is needed because the holder stays null when the application is not a GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Rechecking inside the synchronized block keeps concurrent first callers from creating
          // two managers.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
