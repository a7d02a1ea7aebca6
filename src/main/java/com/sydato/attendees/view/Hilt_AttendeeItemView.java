/*
 * Base FrameLayout that injects an AttendeeItemView as soon as it is constructed. Every
 * constructor calls inject(), which gets the view's component through a lazily created
 * ViewComponentManager and hands the view to AttendeeItemView_GeneratedInjector. The injected flag
 * turns repeated inject() calls into no-ops.
 */
package com.sydato.attendees.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AttendeeItemView extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_AttendeeItemView(Context context) {
    super(context);
    // Injection runs inside this superclass constructor. AttendeeItemView's own field initializers
    // run afterwards, so an initializer on an injected field there would overwrite the injected
    // value.
    inject();
  }

  Hilt_AttendeeItemView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_AttendeeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @TargetApi(21)
  Hilt_AttendeeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewComponentManager componentManager() {
    // The manager is created lazily on first use, and no lock is taken here.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  /**
   * Subclasses may override this to supply a different manager; it is called at most once per view
   * through componentManager().
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a call made during injection does nothing.
      injected = true;
      ((AttendeeItemView_GeneratedInjector) generatedComponent()).injectAttendeeItemView(UnsafeCasts.<AttendeeItemView>unsafeCast(this));
    }
  }
}
