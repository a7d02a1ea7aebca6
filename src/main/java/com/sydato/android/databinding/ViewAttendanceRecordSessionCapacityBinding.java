/*
 * Inflates the session capacity layout, whose root element is an AttendanceRecordScanCapacityView,
 * and wraps that view as the binding root without any child lookups.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.session_verification.view.capacity.AttendanceRecordScanCapacityView;

/** Binding for view_attendance_record_session_capacity, whose root is the capacity view. */
public final class ViewAttendanceRecordSessionCapacityBinding implements ViewBinding {
  @NonNull
  private final AttendanceRecordScanCapacityView rootView;

  private ViewAttendanceRecordSessionCapacityBinding(@NonNull AttendanceRecordScanCapacityView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AttendanceRecordScanCapacityView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendanceRecordSessionCapacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root, which the
    // cast needs; attaching during inflation would return the parent instead.
    AttendanceRecordScanCapacityView root = (AttendanceRecordScanCapacityView) inflater.inflate(
        R.layout.view_attendance_record_session_capacity, parent, false);
    // Testing parent as well means a request to attach with no parent still succeeds, leaving the
    // view detached.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new ViewAttendanceRecordSessionCapacityBinding(root);
  }
}
