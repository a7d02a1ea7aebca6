/*
 * Injects the FindGuidesFragment subclass when it attaches, and hands out a wrapped Context that
 * carries the fragment's component. Both onAttach overloads build the wrapper once through
 * initializeComponentContext and then call inject(). inject() gets its injector from a lazily
 * built FragmentComponentManager. getContext() and onGetLayoutInflater() return the wrapper, or an
 * inflater built on it, instead of the plain host context.
 */
package com.sydato.android.home.findguides;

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

public abstract class Hilt_FindGuidesFragment extends GuideFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and kept from then on; onAttach(Activity) checks that it still
   * belongs to the activity being attached.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read when componentContext is created; when true, getContext() returns the wrapper even after
   * the fragment's own context has become null.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix enabled (flag false), a fragment with no host context reports null rather than
    // the stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Later attaches skip this block, so fields are set only on the first attach.
    if (!injected) {
      injected = true;
      FindGuidesFragment_GeneratedInjector injector = ((FindGuidesFragment_GeneratedInjector) generatedComponent());
      FindGuidesFragment fragment = (FindGuidesFragment) UnsafeCasts.unsafeCast(this);
      injector.injectFindGuidesFragment(fragment);
    }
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
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned so inflation uses the context from FragmentComponentManager.createContextWrapper and not the plain host
    // context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  // Lazily creates the component manager using double-checked locking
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

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails with this message when a wrapper kept from an earlier attach points to a different
    // activity, because the wrapper is never rebuilt.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
