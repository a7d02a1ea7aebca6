package com.sydato.android.app.activity.guide.details.poi;

import contextfix.ContextFixHelper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.fragment.ModuleFragment;

import lifecycle.HiltViewModelFactory;

import managers.ContextUnwrapper;

import internal.GeneratedComponentManager;
import internal.GeneratedComponentManagerHolder;
import internal.Preconditions;
import internal.UnsafeCasts;

/**
 * Base for GeneralInfoFragment: wraps its context, injects on attach and routes default view
 * models through HiltViewModelFactory.
 */
public abstract class Hilt_GeneralInfoFragment extends ModuleFragment implements GeneratedComponentManagerHolder {
  private volatile ContextUnwrapper componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  private ContextWrapper componentContext;

  /**
   * Creates the wrapper once; a later host context does not replace it.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = ContextUnwrapper.wrap(super.getContext(), this);
      // Set only alongside the first wrap; before that getContext() treats it as false.
      disableGetContextFix = ContextFixHelper.shouldDisableGetContextFix(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  protected ContextUnwrapper createComponentManager() {
    return new ContextUnwrapper(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManagerInternal().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null when detached unless the flag is set, in which case the stored wrapper is
    // returned even without a host context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((GeneralInfoFragment_GeneratedInjector) this.generatedComponent()).injectGeneralInfoFragment((GeneralInfoFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context is wrapped before inject() so the wrapper is ready during injection; the
    // injected flag makes the second onAttach path harmless.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater is a clone bound to the fragment's wrapped context rather than the
    // host's.
    return inflater.cloneInContext(ContextUnwrapper.wrapInflater(inflater, this));
  }

  // Lazily creates the component manager using double-checked locking.
  public final ContextUnwrapper componentManagerInternal() {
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
    // A repeat attach must target the same activity; the wrapper and injected fields are tied to
    // the first one, so a different activity fails here.
    Preconditions.checkState(componentContext == null || ContextUnwrapper.getActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
