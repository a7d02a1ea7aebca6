package com.sydato.android.feature.own_profile.connections;

import C3.GeneratedComponentOwner;
import C3.Checks;
import C3.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.fragment.GuideFragment;

import v3.ContextFixes;

import z3.FragmentComponentManager;

/**
 * Base class for OwnProfileConnectionsFragment. It owns the component manager, the component
 * context and a one-time injection, and they all share this fragment's lifetime.
 */
public abstract class Hilt_OwnProfileConnectionsFragment extends GuideFragment implements GeneratedComponentOwner {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile so that the unlocked null check in componentManagerInternal sees a fully built
   * manager once another thread has assigned it.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public GeneratedComponentOwner componentManager() {
    return componentManagerInternal();
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /**
   * Protected so a subclass can supply another manager. componentManagerInternal calls this at
   * most once per instance, under the lock.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // When the fragment is not attached, this returns null unless disableGetContextFix was set by
    // an earlier initialization. Otherwise the component context is built lazily and returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Runs only on the first call. disableGetContextFix is computed from the context at that
    // moment and never recomputed.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.b(super.getContext(), this);
      disableGetContextFix = ContextFixes.a(super.getContext());
    }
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
    // Read before initializeComponentContext so the check compares the context from any earlier
    // attach with this activity. On the first attach it is null and the condition holds.
    ContextWrapper wrappedContext = componentContext;
    Checks.c(wrappedContext == null || FragmentComponentManager.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
  }

  protected void inject() {
    // Both onAttach overloads call inject, and this flag keeps the injector call to the first one.
    if (!injected) {
      injected = true;
      ((OwnProfileConnectionsFragment_GeneratedInjector) generatedComponent()).injectOwnProfileConnectionsFragment(UnsafeCasts.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return y3.ViewModelFactories.b(this, super.getDefaultViewModelProviderFactory());
  }

  // Creates the component manager once, using double-checked locking.
  public final FragmentComponentManager componentManagerInternal() {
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
