/*
 * Base fragment that injects AttendeesListFragment and gives it a Hilt-aware context. On attach it
 * wraps the host context once in componentContext, then runs inject() through a lazily created
 * FragmentComponentManager. getContext() and onGetLayoutInflater() hand out wrapped contexts, so
 * the fragment's views can reach its component. The default ViewModel factory is routed through
 * DefaultViewModelFactories. Reattaching the fragment to a different activity fails a state check
 * in onAttach(Activity).
 */
package com.sydato.attendees.view;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AttendeesListFragment extends GuideFragment implements GeneratedComponentManagerHolder {
  /**
   * The wrapper is created once and reused; later attaches keep the first one.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Read from the host context when the wrapper is built. When true, getContext() keeps returning
   * the existing wrapper after super.getContext() has become null.
   */
  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    // The null check makes this idempotent, so both onAttach overloads and getContext() can call
    // it freely.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The platform onAttach(Context) also calls onAttach(Activity) when there is a host activity,
    // so both overloads run. The wrapper's null check and the injected flag keep the work to a
    // single pass.
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The existing wrapper is captured before initializeComponentContext() could create one, so
    // the check below sees the state left by any earlier attach.
    ContextWrapper wrappedActivity = componentContext;
    // This passes on a first attach, or when the earlier wrapper leads back to this same activity.
    // A retained fragment reattached to a new activity still holds a wrapper around the old one,
    // so it throws here.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context, so views inflated for this fragment resolve
    // their Hilt components through this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Mirrors the platform behaviour: a detached fragment reports no context, unless the fix flag
    // was read as disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Reached while attached, or after detach when the fix is disabled; either way the cached
    // wrapper is returned.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Same double-checked locking as the activity: the volatile field plus the second check
      // ensure only one manager is built.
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes ViewModel creation through Hilt's fragment factory and passes the platform default
    // factory along to it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so the second onAttach overload, or any later call, skips
      // injection.
      injected = true;
      ((AttendeesListFragment_GeneratedInjector) generatedComponent()).injectAttendeesListFragment(UnsafeCasts.<AttendeesListFragment>unsafeCast(this));
    }
  }
}
