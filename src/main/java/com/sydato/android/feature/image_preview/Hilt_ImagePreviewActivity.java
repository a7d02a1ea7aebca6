/*
 * Hilt base class for the image preview activity. It builds one ActivityComponentManager per
 * instance and uses it both to inject the activity and to supply its ViewModel factory. A
 * context-available listener, registered by either constructor, calls inject() during onCreate.
 * After that, onCreate binds the component's SavedStateHandleHolder to this activity's creation
 * extras, and onDestroy clears the holder again. The manager, the holder and the injected flag are
 * per-instance state shared by these steps.
 */
package com.sydato.android.feature.image_preview;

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
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_ImagePreviewActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile lets the double-checked creation in componentManager() hand a fully built
   * instance to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  Hilt_ImagePreviewActivity() {
    super();
    // Both constructors register the listener, so injection happens whichever one the subclass
    // calls.
    _initHiltInternal();
  }

  Hilt_ImagePreviewActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // ComponentActivity dispatches these listeners inside its own onCreate, so inject() has
    // finished before initSavedStateHandleHolder runs after super.onCreate returns.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    Application application = getApplication();
    // When the application is not a GeneratedComponentManager, the holder is never assigned and stays null.
    boolean providesFactory = application instanceof GeneratedComponentManager;
    if (providesFactory) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * This is protected so a subclass can supply its own manager; componentManager() calls it at
   * most once per instance.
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
    // The superclass factory is passed into Hilt's DefaultViewModelFactories together with this
    // activity, and the factory that comes back is what view model lookups on this activity use.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so repeated callbacks or direct calls inject only once.
      // The explicit cast to ImagePreviewActivity throws ClassCastException if the concrete object
      // is not one.
      injected = true;
      ((ImagePreviewActivity_GeneratedInjector) generatedComponent()).injectImagePreviewActivity(/* Unsafely casting Activity to ImagePreviewActivity */ (ImagePreviewActivity) UnsafeCasts.unsafeCast(this));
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
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The second null check under the lock means two threads that both pass the first check
          // still create only one manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
