/*
 * Connects the leaderboard fragment to Hilt. On attach, it wraps the host context in a
 * component-aware ContextWrapper and injects members once through the fragment component, which
 * componentManager() builds lazily. getContext() and onGetLayoutInflater() hand out wrapped
 * contexts, so lookups and inflated views resolve bindings from the fragment's component instead
 * of the bare activity. View models created through the default factory go through Hilt's fragment
 * factory.
 */
package com.sydato.android.feature.leaderboard;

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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_LeaderboardFragment extends Fragment implements GeneratedComponentManagerHolder {
	/**
	 * Built from the first non-null host context and kept across later attaches; the Activity
	 * overload of onAttach checks that any re-attach is to the same activity.
	 */
	private ContextWrapper componentContext;

	private volatile FragmentComponentManager componentManager;

	private final Object componentManagerLock = new Object();

	/**
	 * Read from the host context only when the wrapper is first built, and never refreshed after
	 * that.
	 */
	private boolean disableGetContextFix;

	private boolean injected = false;

	Hilt_LeaderboardFragment() {
	}

	/**
	 * @param layoutId The layout identifier to inflate.
	 */
	@SuppressWarnings("unused")
	Hilt_LeaderboardFragment(int layoutId) {
		super(layoutId);
	}

	private void initializeComponentContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Nullable
	@Override
	public Context getContext() {
		// A detached fragment reports null here. If the fix is disabled, it instead falls through
		// and returns the wrapper built earlier.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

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

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this,
				super.getDefaultViewModelProviderFactory());
	}

	protected void inject() {
		if (!injected) {
			injected = true;
			((LeaderboardFragment_GeneratedInjector) generatedComponent()).injectLeaderboardFragment(UnsafeCasts.<LeaderboardFragment>unsafeCast(this));
		}
	}

	@Override
	@CallSuper
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		inject();
	}

    @MainThread
    @CallSuper
	@SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects attaching to a different activity. A fragment whose wrapper points at activity A
        // but is now attached to B fails here, because its injected members came from A's
        // component.
        Preconditions.checkState(
            componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.");
        initializeComponentContext();
        inject();
    }

	@NonNull
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// The clone is bound to a wrapper around the original inflater, so views inflated for this
		// fragment resolve bindings from the fragment component.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}
}
