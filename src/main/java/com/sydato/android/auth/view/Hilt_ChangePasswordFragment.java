package com.sydato.android.auth.view;

import Z2.a_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import d3.f_2;

import f3.b_2;
import f3.c_2;
import f3.d_2;
import f3.e_2;

/**
 * Base for ChangePasswordFragment. It extends androidx Fragment directly, and injects when first
 * attached.
 */
public abstract class Hilt_ChangePasswordFragment extends Fragment implements c_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * A non-zero layout id lets Fragment inflate that layout itself in onCreateView. Both
   * constructors are package-private, so only this package can subclass.
   */
  Hilt_ChangePasswordFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  Hilt_ChangePasswordFragment() {
    super();
  }

  @Override
  public Context getContext() {
    // A detached fragment yields null unless disableGetContextFix was set at initialization. In
    // that case the cached componentContext is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return c3.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeComponentContext() {
    // Only the first attach builds the context and reads the flag. Reattaching keeps both.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment receive the clone made with f_2.c's context.
    inflater = inflater.cloneInContext(f_2.c(inflater, this));
    return inflater;
  }

  public b_2 componentManager() {
    return componentManagerInternal();
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  protected void inject() {
    // Injection is one-shot per fragment instance, however many times onAttach runs.
    if (!injected) {
      injected = true;
      ((ChangePasswordFragment_GeneratedInjector) generatedComponent()).injectChangePasswordFragment((ChangePasswordFragment) e_2.a(this));
    }
  }

  // Lazily created with double-checked locking.
  public final f_2 componentManagerInternal() {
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
    // Also reached from onAttach(Context) in AndroidX, so init and inject run twice per attach.
    // Both guard against repeating.
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The guard passes only on the first attach, or when reattaching to the same activity.
    // Retaining the fragment across activities violates it.
    d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
