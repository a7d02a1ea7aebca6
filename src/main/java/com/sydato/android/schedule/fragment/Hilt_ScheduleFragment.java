/*
 * Provides the injection base for ScheduleFragment. It extends GuideFragment and, on the
 * fragment's first attach, wraps the host context with FragmentComponentManager and injects the
 * fragment through ScheduleFragment_GeneratedInjector. The component manager is created lazily and
 * shared by injection, the wrapped inflater and the default ViewModel factory, so all of them
 * resolve from one fragment component.
 */
package com.sydato.android.schedule.fragment;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ScheduleFragment extends GuideFragment implements GeneratedComponentManagerHolder {

    private volatile FragmentComponentManager componentManager;
    /**
     * Set together with componentContext and false until then, which makes getContext return null
     * while no base context exists.
     */
    private boolean disableGetContextFix;
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Mirrors the base fragment returning null when it has no base context. If the fix is
        // disabled, the cached wrapper is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads call inject(), and this flag limits the fragment to a single
        // injection per instance.
        if (!injected) {
            injected = true;
            ((ScheduleFragment_GeneratedInjector)generatedComponent())
                    .injectScheduleFragment((ScheduleFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a component-aware wrapper, so views inflated here resolve from this
        // fragment's component.
        return inLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(inLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The first check skips the lock once the manager is built. The second check, under the
        // lock, keeps concurrent callers from creating two managers.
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
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A retained fragment re-attached to a new activity fails here, because the cached wrapper
        // still points at the old activity. The first attach passes because the wrapper is still
        // null.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
