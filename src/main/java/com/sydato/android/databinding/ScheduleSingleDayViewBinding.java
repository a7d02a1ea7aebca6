/*
 * Binds the schedule_single_day_view layout, a LinearLayout holding a day label and a DayView, to
 * typed fields. inflate builds the tree and passes its root to bind. bind finds both children by
 * id and throws with the resource name of the first one missing. The root must be a LinearLayout
 * for the final cast.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.schedule.picker.ui.DayView;

public final class ScheduleSingleDayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final DayView dayView;

  /**
   * Private, so only bind creates instances, and only after both children were found.
   */
  private ScheduleSingleDayViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayLabel, @NonNull DayView dayView) {
    this.rootView = rootView;
    this.dayLabel = dayLabel;
    this.dayView = dayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleSingleDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ScheduleSingleDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the day view layout rather than
    // the parent.
    View root = inflater.inflate(R.layout.schedule_single_day_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleSingleDayViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Worked case: if dayLabel is found but dayView is not, id is R.id.dayView at the break, so
      // the message names dayView. dayLabel is checked first, so it is reported when both are
      // missing.
      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.dayView;
      DayView dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ScheduleSingleDayViewBinding((LinearLayout) rootView, dayLabel, dayView);
    }
    // Runs only after a break, turning the missing id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
