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
 * Base for CompleteProfileLoginFragment, a GuideFragment subclass. It wraps the attached context
 * once and injects on the first attach.
 */
public abstract class Hilt_CompleteProfileLoginFragment extends GuideFragment implements c_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Mirrors plain Fragment behavior when detached, unless disableGetContextFix was set at first
    // initialization.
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
    // Null check makes this idempotent. The wrapper and the flag are fixed from the first attach
    // onward.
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
    // Cloned inflater bound to f_2.c's context, so inflated views do not use the host inflater
    // directly.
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
    // The flag stops the double onAttach calls from injecting twice.
    if (!injected) {
      injected = true;
      ((CompleteProfileLoginFragment_GeneratedInjector) generatedComponent()).injectCompleteProfileLoginFragment((CompleteProfileLoginFragment) e_2.a(this));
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
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Holds only for a first attach or the same activity. A retained fragment moved to another
    // activity fails this check.
    d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
