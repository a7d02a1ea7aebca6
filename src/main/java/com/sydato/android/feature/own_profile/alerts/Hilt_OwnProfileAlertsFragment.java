/*
 * Injects OwnProfileAlertsFragment's dependencies and swaps the host context for a wrapper that
 * carries a FragmentComponentManager. On attach, either onAttach overload creates the wrapper if
 * absent and then calls inject(); a flag keeps injection to one pass when both overloads run.
 * getContext() and the fragment's layout inflater return or use that wrapper. The component
 * manager is built lazily once and feeds injection and generatedComponent().
 */
package com.sydato.android.feature.own_profile.alerts;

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

public abstract class Hilt_OwnProfileAlertsFragment extends GuideFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach or getContext() call and reused for the fragment's lifetime.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read once alongside the wrapper; decides whether getContext() may return the wrapper while
   * detached.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Injection needs the wrapper first; a second call from the Activity overload is stopped by
    // the injected flag.
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Null wrapper means first attach and passes; otherwise the wrapper's activity must be this
    // one, so a fragment reattached to a new activity fails here.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Skipped once set, so a wrapper from an earlier attach survives reattachment.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning over a wrapper makes views this fragment inflates see its component context rather
    // than the host's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Example: before the first attach both contexts are null and the flag is false, so null is
    // returned; once detached with the fix disabled, the earlier wrapper comes back.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Second null test inside the lock stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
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
    // The superclass factory stays as the fallback for view models the component does not supply.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag is set first, so a repeat call from the other onAttach path exits at once.
    if (!injected) {
      injected = true;
      OwnProfileAlertsFragment_GeneratedInjector injector = ((OwnProfileAlertsFragment_GeneratedInjector) generatedComponent());
      OwnProfileAlertsFragment ownProfileAlertsFragment = (OwnProfileAlertsFragment) UnsafeCasts.unsafeCast(this);
      injector.injectOwnProfileAlertsFragment(ownProfileAlertsFragment);
    }
  }
}
