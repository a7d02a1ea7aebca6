/*
 * Wraps the month picker page layout, whose root element is itself a MonthPageView, so one view is
 * held under two names. Both inflate overloads end in bind, and bind can also take a root the
 * caller already has; getRoot and pageView then return the same object.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.schedule.picker.ui.month.MonthPageView;

public final class ScheduleViewPickerMonthBinding implements ViewBinding {
  @NonNull
  private final MonthPageView rootView;

  @NonNull
  public final MonthPageView pageView;

  private ScheduleViewPickerMonthBinding(@NonNull MonthPageView rootView,
      @NonNull MonthPageView pageView) {
    this.rootView = rootView;
    this.pageView = pageView;
  }

  @Override
  @NonNull
  public MonthPageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleViewPickerMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleViewPickerMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params for that
    // parent without attaching it; attaching happens below only on request, and requesting it with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.schedule_view_picker_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleViewPickerMonthBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root itself is the page view, and the cast throws
    // ClassCastException if it is not a MonthPageView.
    MonthPageView pageView = (MonthPageView) rootView;

    return new ScheduleViewPickerMonthBinding((MonthPageView) rootView, pageView);
  }
}
