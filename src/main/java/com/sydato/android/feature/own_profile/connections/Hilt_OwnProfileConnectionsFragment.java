/*
 * Connects a fragment to Hilt: it wraps the host context so lookups go through the fragment's
 * component, injects the fragment's fields on attach, and sends ViewModel creation through Hilt's
 * factory. One FragmentComponentManager is built lazily per instance by componentManager().
 * generatedComponent(), inject() and the context wrappers all draw on that manager. onAttach fills
 * componentContext before inject() runs, and getContext() and onGetLayoutInflater hand out wrapped
 * contexts afterwards.
 */
package com.sydato.android.feature.own_profile.connections;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.fragment.GuideFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_OwnProfileConnectionsFragment extends GuideFragment implements GeneratedComponentManagerHolder {
  /**
   * Wraps the host context. It is built once in initializeComponentContext and reused, so every
   * later getContext() returns the same wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context at the same moment the wrapper is built. When true, getContext()
   * keeps returning the wrapper even after super.getContext() becomes null.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so that the unlocked null check in componentManager() sees a fully built
   * manager once another thread has assigned it.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets inject() run only once, since both onAttach overloads call it.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Protected so a subclass can supply another manager. componentManager() calls this at
   * most once per instance, under the lock.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // The flag starts false, so before attach this returns null. That keeps
    // initializeComponentContext from being reached with a null host context on this path.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set together with componentContext, so a later call that finds the wrapper already built
      // never recomputes the flag.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Runs after the wrapper exists, so injection sees the component context.
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A second attach must resolve to the same activity. If the fragment was first attached to
    // activity A and later to B, the wrapper still points at A and the check fails.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the wrapped context, so views inflated by this fragment resolve
    // through the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a nested inject() during injection returns at
      // once.
      injected = true;
      ((OwnProfileConnectionsFragment_GeneratedInjector) generatedComponent()).injectOwnProfileConnectionsFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory in as the fallback for ViewModels that Hilt does not handle.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Creates the component manager once, using double-checked locking.
  @Override
  public final FragmentComponentManager componentManager() {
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
