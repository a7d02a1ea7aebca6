/*
 * Provides a fragment base that connects a fragment to Hilt injection. On attach, it wraps the
 * host context in a component-aware wrapper and injects the subclass's fields once. The component
 * manager is built lazily under a lock and is shared by generatedComponent, inject and the view
 * model factory. getContext and onGetLayoutInflater both hand out wrapped contexts, so lookups and
 * inflated views can reach the fragment's component.
 */
package com.sydato.android.feature.own_profile.messages;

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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_OwnProfileMessagesFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper around the host context, built once by initializeComponentContext and returned by
   * every later getContext call.
   */
  private ContextWrapper componentContext;

  /**
   * Read when the wrapper is built. While false, getContext returns null for a fragment that has
   * no base context.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Volatile so the unlocked null check in componentManager sees a fully published manager written
   * by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * One attach can run both onAttach overloads, because the Context version in androidx Fragment
   * also calls the Activity version. This flag keeps injection to a single call.
   */
  private boolean injected = false;

  Hilt_OwnProfileMessagesFragment() {
  }

  Hilt_OwnProfileMessagesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Get the manually managed subcomponent or creates one.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The outer check skips the lock once the manager exists, and the
    // inner check stops two threads that both saw null from each building one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper. A later attach keeps the old wrapper, which is why
    // onAttach(Activity) checks that it still belongs to the same activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix active, a detached fragment gets null rather than the cached wrapper. With the
    // fix disabled, the method falls through to the cached wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the fragment's own default factory so view models are created through Hilt, with the
    // default factory as the fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the call so that a re-entrant inject during injection does nothing.
      injected = true;
      ((OwnProfileMessagesFragment_GeneratedInjector) generatedComponent()).injectOwnProfileMessagesFragment((OwnProfileMessagesFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Throws if the fragment is attached again to a different activity, because the cached wrapper
    // would still point at the first one.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a wrapper over itself, so views inflated from it can resolve the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
