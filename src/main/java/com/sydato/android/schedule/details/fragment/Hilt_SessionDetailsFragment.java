package com.sydato.android.schedule.details.fragment;

import Z2.a_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.fragment.ModuleFragment;

import d3.f_2;

import f3.b_2;
import f3.c_2;
import f3.d_2;
import f3.e_2;

/**
 * Base class that supplies the dependency component and the wrapped context to
 * SessionDetailsFragment.
 */
public abstract class Hilt_SessionDetailsFragment extends ModuleFragment implements c_2 {
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against injecting twice, since both onAttach overloads call inject().
   */
  private boolean injected = false;

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Injection runs only once per instance, even after a second attach.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SessionDetailsFragment_GeneratedInjector) generatedComponent()).injectSessionDetailsFragment((SessionDetailsFragment) e_2.a(this));
    }
  }

  /**
   * The wrapper is made once from the first attached context; later attaches reuse it.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Once detached, report no context unless the context fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over the component context so views built from it can reach the
    // component.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A retained fragment reattached to a new activity would keep an old wrapper, so this check
    // fails unless the activity is the same.
    d_2.c(wrappedContext == null || f_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Double-checked locking; the volatile field lets threads outside the lock see a fully built
   * manager.
   */
  public final f_2 getOrCreateComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public b_2 componentManager() {
    return getOrCreateComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models of this fragment can be created through the
    // component.
    return c3.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
