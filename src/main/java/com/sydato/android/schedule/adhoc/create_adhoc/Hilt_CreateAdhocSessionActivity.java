/*
 * Base activity that sets up Hilt injection for CreateAdhocSessionActivity on top of
 * ObservableActivity. A context-available listener added in the constructor calls inject. inject
 * runs only once and casts the activity component to CreateAdhocSessionActivity_GeneratedInjector.
 * One lazily created ActivityComponentManager supplies that component and the saved-state holder.
 * The holder is prepared in onCreate and cleared in onDestroy. The default ViewModel factory comes
 * from Hilt's activity factory, built around the superclass factory.
 */
package com.sydato.android.schedule.adhoc.create_adhoc;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.ObservableActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateAdhocSessionActivity extends ObservableActivity implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock = new Object();
    private volatile ActivityComponentManager componentManager;
    /**
     * Stays true after the first injection, so later calls to inject do nothing.
     */
    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_CreateAdhocSessionActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener fires once the base context is attached and before onCreate, so fields are
        // injected by the time a subclass onCreate runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The superclass onCreate runs first, and the holder is prepared only after it returns.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    private void initSavedStateHandleHolder() {
        // When the application is not a component holder, savedStateHandleHolder stays null and is
        // not touched again; onDestroy checks for null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras from getDefaultViewModelCreationExtras are set only when the holder reports
            // itself invalid.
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

    // Get the ActivityComponentManager which provides access to the generated component.
    @Override
    public final ActivityComponentManager componentManager() {
        // The unlocked read of the volatile field is the fast path. The check inside the lock
        // ensures that only one manager is ever created when threads race.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((CreateAdhocSessionActivity_GeneratedInjector) generatedComponent())
                    .injectCreateAdhocSessionActivity(UnsafeCasts.<CreateAdhocSessionActivity>unsafeCast(this));
        }
    }
}
