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
 * Base for CustomListItemFragment: wraps its context, injects on attach and routes default view
 * models through HiltViewModelFactory.
 */
public abstract class Hilt_CustomListItemFragment extends ModuleFragment implements GeneratedComponentManagerHolder {
  private volatile ContextUnwrapper componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  private ContextWrapper componentContext;

  /**
   * Wraps only once; later calls keep the first wrapper even if the host context changes.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = ContextUnwrapper.wrap(super.getContext(), this);
      // Read only here, so the flag stays false until the first wrap.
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
    // With no host context this returns null, unless the flag is set, in which case the earlier
    // wrapper is still returned.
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
      ((CustomListItemFragment_GeneratedInjector) this.generatedComponent()).injectCustomListItemFragment((CustomListItemFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrap first so the wrapper exists before inject() runs; both onAttach overloads repeat this,
    // and the injected flag keeps injection single.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views are inflated from a clone bound to this fragment's wrapped context, not the plain host
    // inflater.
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
    // Reattaching is allowed only to the same activity; a different one fails because the wrapper
    // and injected fields still belong to the first.
    Preconditions.checkState(componentContext == null || ContextUnwrapper.getActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
