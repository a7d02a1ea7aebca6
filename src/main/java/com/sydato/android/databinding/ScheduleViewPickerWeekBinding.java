/*
 * Holds the week picker page layout, whose root element is a WeekPageView, so rootView and
 * pageView refer to the same object. The inflate overloads create the layout and hand its root to
 * bind, while bind alone wraps a root that was inflated elsewhere.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.schedule.picker.ui.week.WeekPageView;

public final class ScheduleViewPickerWeekBinding implements ViewBinding {
  @NonNull
  private final WeekPageView rootView;

  @NonNull
  public final WeekPageView pageView;

  private ScheduleViewPickerWeekBinding(@NonNull WeekPageView rootView,
      @NonNull WeekPageView pageView) {
    this.rootView = rootView;
    this.pageView = pageView;
  }

  @Override
  @NonNull
  public WeekPageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleViewPickerWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleViewPickerWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; with attachToParent
    // true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.schedule_view_picker_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleViewPickerWeekBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The page view is the root itself, so a cast replaces a lookup by id; a root of another type
    // fails with ClassCastException.
    WeekPageView pageView = (WeekPageView) rootView;

    return new ScheduleViewPickerWeekBinding((WeekPageView) rootView, pageView);
  }
}
