/*
 * Lets Hilt inject InteractFeedFragment by sitting between it and ModuleFragment. On attach it
 * wraps the host context, lazily builds a FragmentComponentManager and runs member injection once.
 * getContext, onGetLayoutInflater and the default ViewModel factory then hand out Hilt-aware
 * versions of the superclass values, so the fragment stays tied to one activity.
 */
package com.sydato.android.feature.interact.feed;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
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

import com.sydato.module_common.fragment.ModuleFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_InteractFeedFragment extends ModuleFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on first use and then kept, so later calls reuse the wrapper of the first attachment.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean disableGetContextFix;

    /**
     * Stops a second injection when both onAttach overloads run during one attach.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
   * Returns the generated Hilt component via the {@link GeneratedComponentManager} interface.
   */
  @Override public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager is set, and the
    // inner check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    // After detach the superclass context is null, so return null rather than the cached wrapper,
    // unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The component must implement InteractFeedFragment_GeneratedInjector, or this cast fails.
    if (!injected) {
      injected = true;
      ((InteractFeedFragment_GeneratedInjector) this.generatedComponent()).injectInteractFeedFragment(UnsafeCasts.<InteractFeedFragment>unsafeCast(this));
    }
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeComponentContext so a wrapper from an earlier attachment is compared
    // with the new activity; a retained fragment moved to another activity fails the check.
    ContextWrapper componentContext = this.componentContext;
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater original = super.onGetLayoutInflater(bundle);
    // Views inflated through this inflater see a context that wraps the original one and carries
    // the fragment's component.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }
}
