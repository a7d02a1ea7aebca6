/*
 * Base class for SessionDetailsFragment that ties Hilt injection to the fragment lifecycle. On
 * attach it wraps the host context in a component-aware ContextWrapper, then injects fields once
 * through the component held by a lazily created FragmentComponentManager. getContext() and
 * onGetLayoutInflater() hand out wrapped contexts so lookups and inflated views see the fragment's
 * component. The default ViewModel factory is routed through Hilt's fragment factory.
 */
package com.sydato.android.schedule.details.fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.fragment.ModuleFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SessionDetailsFragment extends ModuleFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a manager published inside the lock is seen by threads that read it without
   * locking.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() run only once per instance, because both onAttach overloads call it and the
   * platform's onAttach(Context) also leads to onAttach(Activity) when the host is an activity.
   */
  private boolean injected = false;

  private ContextWrapper componentContext;

  /**
   * When true, getContext() keeps returning the wrapper even after the fragment is detached and
   * super.getContext() is null.
   */
  private boolean disableGetContextFix;

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SessionDetailsFragment_GeneratedInjector) generatedComponent()).injectSessionDetailsFragment((SessionDetailsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * The wrapper is created only once; later attaches reuse it, which is why onAttach(Activity)
   * insists that a re-attach targets the same activity.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    // Clones the inflater with a wrapper around it, so views inflated for this fragment resolve
    // the fragment's component and not only the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
    // Rejects attaching to a different activity, because the cached wrapper would still point at
    // the old one; initializeComponentContext() never replaces it.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the fast path skips the lock once the field is set, and the second
    // null check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass default factory in as the delegate, so Hilt can supply injected
    // ViewModels for this fragment.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
