package com.sydato.android.feature.photos.album;

import Z2.a_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.fragment.GuideFragment;

import d3.f_2;

import f3.b_2;
import f3.c_2;
import f3.d_2;
import f3.e_2;

/**
 * Only AlbumFragment may extend this, because inject() casts the result of e_2.a(this) to
 * AlbumFragment.
 */
public abstract class Hilt_AlbumFragment extends GuideFragment implements c_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Lazy init of componentContext
   */
  private void initializeComponentContext() {
    // Both fields are set together from the same super context and only once, so later attaches
    // keep the first wrapper.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManagerInternal().generatedComponent();
  }

  public b_2 componentManager() {
    return getComponentManagerInternal();
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach passes only if no wrapper exists yet or the existing one resolves through
    // f_2.d to this same activity; a fragment reattached to a new activity fails.
    ContextWrapper wrappedContext = componentContext;
    boolean isContextValid =
        wrappedContext == null || f_2.d(wrappedContext) == activity;
    d_2.c(isContextValid,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads inject; the injected flag limits that to the first call.
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless disableGetContextFix was set, in which case the
    // earlier wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    // Set before injecting and never reset, so injection happens at most once.
    if (!injected) {
      injected = true;
      ((AlbumFragment_GeneratedInjector) generatedComponent()).injectAlbumFragment((AlbumFragment) e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return c3.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get the context from f_2.c instead of the inflater's
    // own.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  public final f_2 getComponentManagerInternal() {
    // The volatile field and the lock together ensure every caller shares one manager, created
    // once.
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
