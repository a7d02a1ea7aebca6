/*
 * Connects SearchGuidesResultsFragment to Hilt. Both onAttach overloads wrap the host context once
 * and then inject the fragment at most once through a lazily created FragmentComponentManager.
 * getContext and onGetLayoutInflater hand out that wrapped context, so context lookups and
 * inflated views inside the fragment go through the fragment-bound wrapper. The default view model
 * factory is wrapped so Hilt can build view models for this fragment.
 */
package com.sydato.android.home.guide_search;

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

public abstract class Hilt_SearchGuidesResultsFragment extends GuideFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once on first attach and kept for the fragment's lifetime; getContext returns this
   * instead of the host context.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read once from the host context; when true, getContext keeps returning the cached wrapper even
   * after the host context is gone.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes on a first attach (null wrapper) or a re-attach to the same activity; attaching to a
    // different activity throws IllegalStateException, since the cached wrapper would still point
    // at the old one.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper and reads the fix flag; later attaches reuse both
    // values unchanged.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context, null is returned unless the fix flag is disabled, in which case the
    // code falls through and returns the cached wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so the call made from the second onAttach overload, or
      // any later call, does nothing.
      injected = true;
      ((SearchGuidesResultsFragment_GeneratedInjector) generatedComponent()).injectSearchGuidesResultsFragment((SearchGuidesResultsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    // The superclass inflater is cloned around a wrapper of itself, so views inflated for this
    // fragment get a context tied to the fragment.
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, /* fragment= */ this));
  }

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
