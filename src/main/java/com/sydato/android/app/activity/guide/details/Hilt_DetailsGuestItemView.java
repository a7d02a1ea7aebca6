/*
 * Base view for DetailsGuestItemView that injects its members during construction. The component
 * manager is created on first request, without locking. inject() casts the component to
 * DetailsGuestItemView_GeneratedInjector and runs only once, guarded by a flag. Because this
 * happens in the superclass constructor, injected fields are already set when a subclass
 * constructor body runs.
 */
package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.attendees.AttendeeItemView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DetailsGuestItemView extends AttendeeItemView implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_DetailsGuestItemView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DetailsGuestItemView_GeneratedInjector) generatedComponent()).injectDetailsGuestItemView(UnsafeCasts.<DetailsGuestItemView>unsafeCast(this));
    }
  }
}
