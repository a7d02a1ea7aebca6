/*
 * Wraps the schedule_picker_header layout, whose root is itself a WeekDayHeaderView, so the
 * binding holds that one view twice: as the root and as weekHeader. bind does no child lookups; it
 * only checks for null and casts.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.schedule.picker.ui.WeekDayHeaderView;

public final class SchedulePickerHeaderBinding implements ViewBinding {
  @NonNull
  private final WeekDayHeaderView rootView;

  /**
   * The same object as rootView, not a child of it.
   */
  @NonNull
  public final WeekDayHeaderView weekHeader;

  private SchedulePickerHeaderBinding(@NonNull WeekDayHeaderView rootView,
      @NonNull WeekDayHeaderView weekHeader) {
    this.rootView = rootView;
    this.weekHeader = weekHeader;
  }

  @Override
  @NonNull
  public WeekDayHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulePickerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulePickerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_picker_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulePickerHeaderBinding bind(@NonNull View rootView) {
    // With no id lookups there is no missing-id path, so a null root is rejected here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a WeekDayHeaderView.
    WeekDayHeaderView weekHeader = (WeekDayHeaderView) rootView;

    return new SchedulePickerHeaderBinding((WeekDayHeaderView) rootView, weekHeader);
  }
}
