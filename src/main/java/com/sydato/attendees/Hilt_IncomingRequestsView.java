/*
 * Injection base for IncomingRequestsView, a RecyclerView. Each of the three constructors runs the
 * matching RecyclerView constructor and then injects the concrete view once through a lazily built
 * ViewComponentManager. Injected fields are therefore ready before the subclass constructor body
 * continues.
 */
package com.sydato.attendees;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IncomingRequestsView extends RecyclerView implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;

    /**
     * Shared by all three constructors, so injection happens once even if a subclass calls inject
     * again.
     */
    private boolean injected;

    Hilt_IncomingRequestsView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    Hilt_IncomingRequestsView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inject();
    }

    Hilt_IncomingRequestsView(Context context) {
        super(context);
        inject();
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    /**
     * Hilt-generated subclasses must override this method to inject the view. And
     * all annotated constructors must call it, as well.
     */
    protected void inject() {
        // Flagged before the injector runs, so a nested call during injection returns at once.
        if (!injected) {
            injected = true;
            ((IncomingRequestsView_GeneratedInjector) this.generatedComponent()).injectIncomingRequestsView((IncomingRequestsView) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewComponentManager componentManager() {
        // Built on first use and kept; generatedComponent goes through here for every lookup.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }
}
