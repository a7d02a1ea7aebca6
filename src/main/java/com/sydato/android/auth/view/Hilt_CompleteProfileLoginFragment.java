/*
 * Base for CompleteProfileLoginFragment on top of GuideFragment that performs field injection
 * through a FragmentComponentManager. Either onAttach overload creates the component
 * ContextWrapper once and then calls inject(), which runs
 * CompleteProfileLoginFragment_GeneratedInjector a single time. Contexts given out by getContext()
 * and the inflater are wrapped. A lazily built manager supplies generatedComponent().
 */
package com.sydato.android.auth.view;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.fragment.GuideFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CompleteProfileLoginFragment extends GuideFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach or getContext() call that finds it null, and never replaced
   * afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * Defaults to false, so getContext() returns null whenever the host context is null until the
   * wrapper has been built with this flag read as true.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    // After the first initialization, every call returns the same wrapper object.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once from the host context, together with the wrapper creation.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The injected flag makes this a no-op when onAttach(Activity), reached through
    // super.onAttach, has already injected.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned inflater bound to FragmentComponentManager.createContextWrapper's context, so inflated views do not use the host inflater
    // directly.
    inflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    return inflater;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Flipping the flag before the injector call means a throwing injection is never retried.
      injected = true;
      ((CompleteProfileLoginFragment_GeneratedInjector) generatedComponent()).injectCompleteProfileLoginFragment((CompleteProfileLoginFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  // Lazily created with double-checked locking.
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Rechecking inside the lock prevents a second manager when two threads raced past the
          // outer null check.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The check passes on the first attach because no wrapper exists yet, and it fails with this
    // message if the fragment is re-attached to a different activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
