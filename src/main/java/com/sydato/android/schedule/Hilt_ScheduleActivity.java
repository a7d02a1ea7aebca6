/*
 * Base activity that sets up Hilt injection for ScheduleActivity. The constructor registers a
 * context-available listener that injects the activity once, by casting its component to
 * ScheduleActivity_GeneratedInjector. A lazily built ActivityComponentManager is shared by
 * generatedComponent, inject and the saved-state holder, which is set up in onCreate and cleared
 * in onDestroy. The default ViewModel factory wraps the superclass factory through Hilt's activity
 * factory.
 */
package com.sydato.android.schedule;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.SingleFragmentModuleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ScheduleActivity extends SingleFragmentModuleActivity implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock = new Object();
    private volatile ActivityComponentManager componentManager;
    /**
     * Guards inject so that a repeated context-available callback does not inject the fields a
     * second time.
     */
    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_ScheduleActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registering in the constructor means injection runs when the context becomes available,
        // before onCreate, so subclass onCreate code can use injected fields.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    @CallSuper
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

    private void initSavedStateHandleHolder() {
        // The holder is only fetched when the application exposes a component; otherwise it stays
        // null, and onDestroy allows for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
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
        // Double-checked locking: the volatile read lets later calls skip the lock, and the second
        // null check inside the lock stops two threads from each creating a manager.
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
            ((ScheduleActivity_GeneratedInjector) generatedComponent())
                    .injectScheduleActivity(UnsafeCasts.<ScheduleActivity>unsafeCast(this));
        }
    }
}
