/*
 * Base FrameLayout for AttendeeItemView that runs Hilt field injection from whichever constructor
 * creates the view, unless the view is in the layout editor preview. inject() asks
 * generatedComponent() for the component, which reaches it through componentManager(), which
 * builds a ViewComponentManager on first use. The component is cast to
 * AttendeeItemView_GeneratedInjector and given this view, so injection relies on the instance
 * being an AttendeeItemView.
 */
package com.sydato.android.feature.attendee.view;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_AttendeeItemView extends FrameLayout implements GeneratedComponentManagerHolder {
  /**
   * Null until componentManager() first runs; later calls reuse it.
   */
  private ViewComponentManager componentManager;

  /**
   * Guards inject() so the injector runs at most once per instance.
   */
  private boolean injected = false;

  Hilt_AttendeeItemView(Context context) {
    super(context);
    // Layout editor previews skip injection, so injected fields stay unset there.
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_AttendeeItemView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_AttendeeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  @TargetApi(21)
  Hilt_AttendeeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!isInEditMode()) {
      inject();
    }
  }

  // Lazily creates the component manager on first use
  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  /**
   * Protected so a subclass can supply another manager; componentManager() calls it only once
   * because it caches the result.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call made during injection does nothing.
      injected = true;
      ((AttendeeItemView_GeneratedInjector) this.generatedComponent()).injectAttendeeItemView((AttendeeItemView) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
