package com.sydato.android.app.activity.guide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import d3.f_2;

import f3.b_2;
import f3.c_2;
import f3.d_2;
import f3.e_2;

public abstract class Hilt_GuideUpdateDialogFragment extends DialogFragment implements c_2 {
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_GuideUpdateDialogFragment() {
  }

  Hilt_GuideUpdateDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  public b_2 componentManager() {
    return componentManagerInstance();
  }

  /**
   * Double-checked locking: the volatile field publishes the manager to other threads, and the
   * lock ensures only one is ever created.
   */
  public final f_2 componentManagerInstance() {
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
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Fails unless no context is cached yet or the cached one maps back to this activity, so a
    // fragment re-attached elsewhere cannot keep a stale context.
    d_2.c(wrappedActivity == null || f_2.d(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Built once; later attaches reuse the first wrapper, which is why onAttach(Activity) checks
    // it.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = Z2.a_2.a(super.getContext());
    }
  }

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // While super has no context, null is returned unless the flag is set, rather than building a
    // wrapper early.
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

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so views inflated by this fragment get the context from f_2.c instead of
    // the inflater's own.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  /**
   * The flag turns repeat calls from either onAttach overload into no-ops.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((GuideUpdateDialogFragment_GeneratedInjector) generatedComponent()).injectGuideUpdateDialogFragment(e_2.a(this));
    }
  }
}
