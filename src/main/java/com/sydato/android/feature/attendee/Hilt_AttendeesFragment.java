/*
 * Base class that connects an AttendeesFragment to Hilt. Both onAttach overloads build a
 * ContextWrapper tied to this fragment and then inject members at most once, using the lazily
 * created FragmentComponentManager. getContext() and onGetLayoutInflater() hand out that wrapper
 * instead of the raw host context. The ViewModel factory is wrapped so Hilt ViewModels can be
 * created.
 */
package com.sydato.android.feature.attendee;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_AttendeesFragment extends GuideFragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  /**
   * Built on the first attach and never reset, which is why a reattach to a different activity is
   * rejected.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Needed because both onAttach overloads call inject(); only the first call injects.
   */
  private boolean injected = false;

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Fails when the cached wrapper belongs to another activity, since reusing it would keep the
    // old activity.
    Preconditions.checkState(
     contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
     "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a fragment-aware wrapper, so views inflated for this fragment
    // see that wrapper instead of the activity context.
    LayoutInflater clone = inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
    LayoutInflater fixedLayoutInflater = clone;
    return fixedLayoutInflater;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Initializes the component context if it isn't already initialized.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Detached case: super.getContext() is null and this returns null unless the flag is set. With
    // the flag set, the wrapper from the earlier attach is returned, or null if no attach ever
    // happened.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    // The flag is set before the injector call so the call never repeats, even if it re-enters.
    if (!injected) {
      injected = true;
      ((AttendeesFragment_GeneratedInjector) generatedComponent()).injectAttendeesFragment(UnsafeCasts.<AttendeesFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    initializeComponentContext();
    inject();
  }

  // Lazily creates the component manager using double-checked locking.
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
