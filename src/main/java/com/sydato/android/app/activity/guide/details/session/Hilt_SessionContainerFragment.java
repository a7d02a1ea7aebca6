/*
 * Connects SessionContainerFragment to Hilt. On attach it wraps the host context in a
 * component-aware ContextWrapper and injects the fragment once, through the
 * SessionContainerFragment_GeneratedInjector obtained from its component. The component manager is
 * created lazily under a lock and is shared by generatedComponent and inject. getContext and
 * onGetLayoutInflater return wrapped contexts so that lookups and inflated views see the
 * fragment's component. The default ViewModel factory is routed through Hilt's fragment factory.
 */
package com.sydato.android.app.activity.guide.details.session;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * A fragment that should be extended to use Hilt dependency injection.
 */
public abstract class Hilt_SessionContainerFragment extends ModuleFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked creation in componentManager() publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Built on the first attach or getContext call and then kept. onAttach(Activity) also checks
   * later attaches against the activity it wraps.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context at the same moment componentContext is built. When true, getContext
   * skips the detached-null check.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject run only once, even though both onAttach overloads call it.
   */
  private boolean injected = false;

  public Hilt_SessionContainerFragment() {
  }

  /**
   * Overridable hook. componentManager() calls it at most once per fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the unlocked read avoids the lock once the manager is set, and the second
    // check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Fails when the fragment is reattached to a different activity, because componentContext
    // still wraps the first one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The cast relies on this fragment's component implementing the injector interface. If it
      // does not, a ClassCastException is thrown.
      SessionContainerFragment_GeneratedInjector injector = ((SessionContainerFragment_GeneratedInjector) generatedComponent());
      SessionContainerFragment fragment = UnsafeCasts.unsafeCast(this);
      injector.injectSessionContainerFragment(fragment);
    }
  }

  @Override
  public Context getContext() {
    // While detached, this returns null as a plain Fragment would, unless the fix is disabled. In
    // that case it falls through to the stored wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context so that views inflated for this fragment can reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in, so Hilt's factory can fall back to it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
