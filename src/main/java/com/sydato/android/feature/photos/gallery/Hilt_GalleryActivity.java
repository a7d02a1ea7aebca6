package com.sydato.android.feature.photos.gallery;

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
 * Only GalleryActivity may extend this, because inject() casts the result of e_2.a(this) to
 * GalleryActivity.
 */
abstract class Hilt_GalleryActivity extends SingleFragmentModuleActivity implements c_2 {
  private g_2 savedStateHandleHolder;
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_GalleryActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * The constructor does no injection itself; it waits for the first context-available callback.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is set only when the application implements b_2; otherwise it stays null, which
    // onDestroy checks for.
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = getComponentManagerInternal().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManagerInternal().generatedComponent();
  }

  public b_2 componentManager() {
    return getComponentManagerInternal();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  protected void inject() {
    // The flag is set before injecting and never cleared, so repeated callbacks inject at most
    // once per instance.
    if (!injected) {
      injected = true;
      ((GalleryActivity_GeneratedInjector) generatedComponent()).injectGalleryActivity((GalleryActivity) e_2.a(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the holder is still unset while the superclass onCreate runs.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application did not implement b_2 at onCreate.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return c3.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The volatile field and the lock together ensure every caller shares one manager, created once.
   */
  public final a_2 getComponentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
