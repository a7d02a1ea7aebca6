package com.sydato.android.feature.image_preview;

import C3.b_2;
import C3.d_2;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import z3.a_2;
import z3.g;

/**
 * Base for ImagePreviewActivity that sets up its dependencies. Only ImagePreviewActivity may
 * extend it, because inject() casts this instance to that type.
 */
public abstract class Hilt_ImagePreviewActivity extends AppCompatActivity implements b_2 {
  /**
   * volatile lets the double-checked creation in getActivityComponentManager hand a fully built
   * instance to other threads.
   */
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private g savedStateHandleHolder;

  private boolean injected = false;

  Hilt_ImagePreviewActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_ImagePreviewActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is tied to the context becoming available, so it runs inside onCreate, before the
    // subclass's own onCreate body.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    Application application = getApplication();
    // When the application is not a b_2, the holder is never assigned and stays null.
    boolean providesFactory = application instanceof b_2;
    if (providesFactory) {
      savedStateHandleHolder = getActivityComponentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public b_2 componentManager() {
    return getActivityComponentManager();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return y3.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag keeps injection to at most once, even if the listener fires again.
    if (!injected) {
      injected = true;
      ((ImagePreviewActivity_GeneratedInjector) generatedComponent()).injectImagePreviewActivity(/* Unsafely casting Activity to ImagePreviewActivity */ (ImagePreviewActivity) d_2.a(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs after super.onCreate, so inject() has already run by this point.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is null when initSavedStateHandleHolder skipped it, and is then skipped here too.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  public final a_2 getActivityComponentManager() {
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
