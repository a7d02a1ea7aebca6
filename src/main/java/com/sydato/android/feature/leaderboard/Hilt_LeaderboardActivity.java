/*
 * Connects the leaderboard activity to Hilt dependency injection. The constructor registers a
 * context-available listener, so inject() runs through the activity component before onCreate.
 * componentManager() builds that component lazily. onCreate then takes the SavedStateHandleHolder
 * from the same component manager, and onDestroy clears it. View models created through the
 * default factory go through Hilt's activity factory, which wraps the superclass factory.
 */
package com.sydato.android.feature.leaderboard;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.SingleFragmentModuleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_LeaderboardActivity extends SingleFragmentModuleActivity implements GeneratedComponentManagerHolder {
	/**
	 * Built at most once while holding componentManagerLock; volatile, so the unlocked first check
	 * in componentManager() sees a fully constructed manager on any thread.
	 */
	private volatile ActivityComponentManager componentManager;

	private final Object componentManagerLock = new Object();

	private SavedStateHandleHolder savedStateHandleHolder;

	/**
	 * Makes inject() run its body only once, even if the context-available callback fires again.
	 */
	private boolean injected = false;

	Hilt_LeaderboardActivity() {
		_initHiltInternal();
	}

	private void _initHiltInternal() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	private void initSavedStateHandleHolder() {
		// The holder is set up only when the application is a component manager; otherwise it
		// stays null and onDestroy skips clearing it.
		if (getApplication() instanceof GeneratedComponentManager) {
			savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
			// Extras are set only when the holder reports itself invalid; a valid holder keeps
			// what it already has.
			if (savedStateHandleHolder.isInvalid()) {
				savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	protected ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	@Override
	public final ActivityComponentManager componentManager() {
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
		return DefaultViewModelFactories.getActivityFactory(this,
				super.getDefaultViewModelProviderFactory());
	}

	protected void inject() {
		if (!injected) {
			injected = true;
			((LeaderboardActivity_GeneratedInjector) generatedComponent()).injectLeaderboardActivity(UnsafeCasts.<LeaderboardActivity>unsafeCast(this));
		}
	}

	@CallSuper
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSavedStateHandleHolder();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (savedStateHandleHolder != null) {
			savedStateHandleHolder.clear();
		}
	}
}
