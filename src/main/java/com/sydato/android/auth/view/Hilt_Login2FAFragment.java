/*
 * Connects a fragment to Hilt's dependency injection. On attach, it wraps the host's context, then
 * asks the fragment's component, created on first use, to inject the subclass's fields.
 * getContext() serves that wrapper, and layout inflation uses a wrapper of its own. Both onAttach
 * overloads perform the same two steps, and a null check and a flag turn repeats into no-ops. The
 * default view-model factory is swapped so that Hilt can also build the subclass's view models.
 */
package com.sydato.android.auth.view;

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

/**
 * Base for Login2FAFragment. It injects on attach, and serves getContext() and layout inflation
 * from a context built around the attached one.
 */
public abstract class Hilt_Login2FAFragment extends GuideFragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach and never replaced after that.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from the attached context at the same moment as componentContext. When true,
   * getContext() keeps returning the wrapper while the fragment is detached.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile, so a thread reading it non-null without the lock also sees a completely built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject(), which is reached from both onAttach overloads.
   */
  private boolean injected = false;

  @Override
  public Context getContext() {
    // While detached and with disableGetContextFix false, this returns null like a plain Fragment.
    // Otherwise it returns componentContext, even after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the fragment's ordinary factory, which still serves view models that Hilt does not
    // provide.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeComponentContext() {
    // Built once and reused. A later attach keeps the first context, which is why
    // onAttach(Activity) compares activities.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Same order as in onAttach(Activity): the wrapper first, then injection.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation for this fragment uses a clone bound to FragmentComponentManager.createContextWrapper's context, not the host inflater as
    // is.
    inflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    return inflater;
  }

  /**
   * Protected so that a subclass can supply another manager; componentManager() calls it at most
   * once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Builds the manager on first use, then delegates to it.
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // Injects through the component's injector for Login2FAFragment, so this object must be a
    // Login2FAFragment. Because the flag is set first, later calls return at once.
    if (!injected) {
      injected = true;
      ((Login2FAFragment_GeneratedInjector) generatedComponent()).injectLogin2FAFragment((Login2FAFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  // Lazily created with double-checked locking.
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

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    // AndroidX Fragment calls this from onAttach(Context) too. The null check in
    // initializeComponentContext and the injected flag make that second pass a no-op.
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Rule: either this is the first attach, or the activity must be the one componentContext was
    // built on. A retained fragment reattached to a new activity breaks this.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
