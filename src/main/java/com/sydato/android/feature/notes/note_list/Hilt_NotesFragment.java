/*
 * Injects NotesFragment's dependencies and gives the fragment a context that wraps its host's
 * context around a FragmentComponentManager. Either onAttach overload builds that wrapper once,
 * then calls inject(), whose flag keeps injection to one pass even when both overloads run for the
 * same attach. getContext() and the layout inflater both hand out the wrapper instead of the bare
 * host context. The component manager is built lazily, at most once, and backs injection and
 * generatedComponent().
 */
package com.sydato.android.feature.notes.note_list;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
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

import com.sydato.module_common.fragment.GuideFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_NotesFragment extends GuideFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once on the first attach or getContext() call and kept across later attaches.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Captured together with the wrapper; when true, getContext() returns the kept wrapper even
   * while detached.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The wrapper must exist before injection; if the Activity overload also runs for this attach,
    // the injected flag stops a second injection.
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Passes on the first attach (wrapper null) or when reattaching to the same activity; fails
    // when an earlier wrapper belongs to a different activity, as with a retained fragment.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Later attaches skip this because the wrapper is already set, which is why the check in
      // onAttach(Activity) is needed.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a wrapper so views inflated by this fragment see the component
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null; with the fix on this returns null, with
    // it disabled the old wrapper is returned, since initializeComponentContext does nothing once
    // it is set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the second test under the lock keeps two threads from both creating a
    // manager.
    if (componentManager == null) {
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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Falls back to the superclass factory for view models the component does not provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Set before injecting, so a repeat call from either onAttach path returns at once.
    if (!injected) {
      injected = true;
      NotesFragment_GeneratedInjector injector = ((NotesFragment_GeneratedInjector) generatedComponent());
      NotesFragment notesFragment = (NotesFragment) UnsafeCasts.unsafeCast(this);
      injector.injectNotesFragment(notesFragment);
    }
  }
}
