package com.sydato.android.feature.custom_list_items;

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

public abstract class Hilt_CustomListItemsFragment extends GuideFragment implements
    GeneratedComponentManagerHolder {
  /**
   * Tracks the ContextWrapper that was created in base fragment in {@link #getContext()}.
   */
  private ContextWrapper componentContext;

  /**
   * Holds the component that is scoped to this fragment.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * When set, {@link #getContext()} returns the component context even if the base context is null.
   */
  private boolean disableGetContextFix;

  /**
   * Lock for ensuring that only one component reference is created.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Flag that indicates whether the injector has been injected into this fragment.
   */
  private boolean injected = false;

  /**
   * Only the first call builds the wrapper and reads the flag, so later calls keep the same
   * context even after re-attach.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Lazily creates the component manager, guarded by {@link #componentManagerLock}.
   */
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

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless the flag is set. Then the cached wrapper, built on
    // an earlier attach, is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this fragment's dependencies once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CustomListItemsFragment_GeneratedInjector) generatedComponent()).injectCustomListItemsFragment((CustomListItemsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeComponentContext so a wrapper from an earlier attach can still be
    // compared.
    ContextWrapper wrappedActivity = componentContext;
    // The condition holds when no wrapper exists yet or FragmentComponentManager.findActivity of it returns this same activity.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper must exist before inject() asks for the generated component.
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both overloads may run for one attach; the injected flag keeps injection to a single pass.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext gives a new inflater, leaving the one from super unchanged.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
