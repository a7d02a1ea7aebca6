/*
 * Base for GalleryFragment that injects it on attach and hands out a context tied to its
 * component. Both onAttach overloads build a ContextWrapper once from the base context and then
 * call inject(), which takes the component from a lazily created FragmentComponentManager.
 * getContext() returns that wrapper, and onGetLayoutInflater wraps the inflater's context too. The
 * default ViewModel factory is wrapped by Hilt's fragment factory.
 */
package com.sydato.android.feature.photos.gallery;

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

/**
 * Only GalleryFragment may extend this, because inject() casts the result of UnsafeCasts.unsafeCast(this) to
 * GalleryFragment.
 */
public abstract class Hilt_GalleryFragment extends ModuleFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once by initializeComponentContext and kept across attaches; onAttach(Activity) checks
   * it against the incoming activity.
   */
  private ContextWrapper componentContext;

  /**
   * Read from FragmentGetContextFix when the wrapper is first built; while false, getContext
   * returns null whenever the base fragment has no context.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets both onAttach overloads call inject() while injection happens only once.
   */
  private boolean injected = false;

  /**
   * Lazy init of componentContext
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

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach passes only if no wrapper exists yet or the existing one resolves through
    // FragmentComponentManager.findActivity to this same activity; a fragment reattached to a new activity fails.
    ContextWrapper wrappedContext = componentContext;
    boolean isContextValid =
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity;
    Preconditions.checkState(isContextValid,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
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
  public Context getContext() {
    // Example: after detach, super.getContext() is null; with the flag false this returns null,
    // but with the fix disabled it falls through and returns the wrapper kept from the earlier
    // attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    // The flag is set before the injector runs, so a nested call returns without injecting twice.
    if (!injected) {
      injected = true;
      ((GalleryFragment_GeneratedInjector) generatedComponent()).injectGalleryFragment((GalleryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the base factory along as the delegate that Hilt's fragment factory wraps.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get the context from FragmentComponentManager.createContextWrapper instead of the inflater's
    // own.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field lets the first null check skip the lock once the manager is set; the
    // check inside the lock keeps creation to a single instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
