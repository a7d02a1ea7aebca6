/*
 * Adds Hilt dependency injection to GeneralInfoFragment on top of ModuleFragment. Both onAttach
 * overloads build a context wrapper through FragmentComponentManager and then call inject().
 * inject() casts the lazily built component to GeneralInfoFragment_GeneratedInjector and injects
 * the fragment once. getContext() and onGetLayoutInflater hand out wrapped contexts instead of the
 * raw host context. The wrapper is built once and kept, so the fragment is expected to attach to a
 * single activity, which the Activity overload of onAttach checks.
 */
package com.sydato.android.app.activity.guide.details.poi;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for GeneralInfoFragment: wraps its context, injects on attach and routes default view
 * models through DefaultViewModelFactories.
 */
public abstract class Hilt_GeneralInfoFragment extends ModuleFragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Read from the host context when the wrapper is built; when true, getContext() keeps returning
   * the wrapper even after the fragment's own context is gone.
   */
  private boolean disableGetContextFix;

  /**
   * Built on the first attach or getContext() call and never reset, so it stays tied to the first
   * host activity.
   */
  private ContextWrapper componentContext;

  private void initializeComponentContext() {
    // The null check makes repeated attach calls reuse the first wrapper rather than build a new
    // one.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null; with the flag false this returns null, and
    // with it true the wrapper kept from the earlier attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so default view models for this fragment are created through
    // DefaultViewModelFactories.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting so onAttach running through both overloads, or a re-entrant call,
      // injects only once.
      injected = true;
      ((GeneralInfoFragment_GeneratedInjector) this.generatedComponent()).injectGeneralInfoFragment((GeneralInfoFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before inject(), the same order the Activity overload uses.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a context wrapped for this fragment, so views inflated here see
    // that wrapper and not the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach passes because componentContext is still null; a later attach to a
    // different activity fails, since the kept wrapper would still point at the old one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
