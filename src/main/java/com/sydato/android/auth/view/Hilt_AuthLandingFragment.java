package com.sydato.android.auth.view;

import Z2.a_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.fragment.GuideFragment;

import d3.f_2;

import f3.b_2;
import f3.c_2;
import f3.d_2;
import f3.e_2;

/**
 * Base for AuthLandingFragment. It injects on attach, and serves getContext() and layout inflation
 * from a context built around the attached one.
 */
public abstract class Hilt_AuthLandingFragment extends GuideFragment implements c_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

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
    return c3.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeComponentContext() {
    // Built once and reused. A later attach keeps the first context, which is why
    // onAttach(Activity) compares activities.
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
    // Inflation for this fragment uses a clone bound to f_2.c's context, not the host inflater as
    // is.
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
    if (!injected) {
      injected = true;
      ((AuthLandingFragment_GeneratedInjector) generatedComponent()).injectAuthLandingFragment((AuthLandingFragment) e_2.a(this));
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
    // AndroidX Fragment calls this from onAttach(Context) too. The null check in
    // initializeComponentContext and the injected flag make that second pass a no-op.
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Rule: either this is the first attach, or the activity must be the one componentContext was
    // built on. A retained fragment reattached to a new activity breaks this.
    d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
