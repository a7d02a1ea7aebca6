/*
 * Injection base between AttendeeItemWithStatusView and AttendeeItemWithActionsView. Its
 * constructor injects the concrete view through a lazily created ViewComponentManager, so injected
 * fields are set before any inflation callback.
 */
package com.sydato.attendees;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_AttendeeItemWithActionsView extends AttendeeItemWithStatusView implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;

    /**
     * Keeps inject idempotent if a subclass constructor calls it again.
     */
    private boolean injected;

    Hilt_AttendeeItemWithActionsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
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
        if (!injected) {
            // Set before the injector runs, so a re-entrant call during injection does nothing.
            injected = true;
            ((AttendeeItemWithActionsView_GeneratedInjector) this.generatedComponent()).injectAttendeeItemWithActionsView((AttendeeItemWithActionsView) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewComponentManager componentManager() {
        // Created on first request without locking, then reused for every later lookup.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }
}
