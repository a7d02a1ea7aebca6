/*
 * Inflates the attendance record row, whose root element is an AttendanceRecordItemView, and wraps
 * it. There are no child fields, so callers reach the row's own behaviour through getRoot.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.session_verification.view.AttendanceRecordItemView;

/** Binding for view_attendance_record_item_item, whose root is the record row. */
public final class ViewAttendanceRecordItemItemBinding implements ViewBinding {
  @NonNull
  private final AttendanceRecordItemView rootView;

  private ViewAttendanceRecordItemItemBinding(@NonNull AttendanceRecordItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AttendanceRecordItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendanceRecordItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's root rather than the parent, which
    // is what makes this cast valid.
    AttendanceRecordItemView root = (AttendanceRecordItemView) inflater.inflate(
        R.layout.view_attendance_record_item_item, parent, false);
    // Because parent is tested too, a request to attach with no parent returns a detached row
    // instead of failing.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new ViewAttendanceRecordItemItemBinding(root);
  }
}
