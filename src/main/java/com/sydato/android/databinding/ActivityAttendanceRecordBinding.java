/*
 * Gives typed access to the views of the attendance record screen. inflate builds the layout
 * without a parent, and the private constructor looks up each child by id from the root. The root
 * LinearLayout doubles as the activityAttendanceRecord field, which getRoot returns.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.session_verification.view.AttendanceRecordSearchView;
import com.sydato.android.session_verification.view.AttendanceRecordView;
import com.sydato.ui.component.search.ComponentSearchView;

/** Binding for activity_attendance_record: the toolbar and search bar over the records and their search. */
public final class ActivityAttendanceRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout activityAttendanceRecord;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ComponentSearchView searchView;

  @NonNull
  public final AttendanceRecordView attendanceRecordView;

  @NonNull
  public final AttendanceRecordSearchView attendanceRecordSearchView;

  private ActivityAttendanceRecordBinding(@NonNull LinearLayout rootView) {
    this.activityAttendanceRecord = rootView;
    // Each lookup is stored as returned and nothing checks it, so a view absent from the layout
    // shows up later as a null field rather than here.
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.searchView = rootView.findViewById(R.id.searchView);
    this.attendanceRecordView = rootView.findViewById(R.id.attendanceRecordView);
    this.attendanceRecordSearchView = rootView.findViewById(R.id.attendanceRecordSearchView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return activityAttendanceRecord;
  }

  @NonNull
  public static ActivityAttendanceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no parent layout params and is not attached; the
    // cast requires the layout's root to be a LinearLayout.
    return new ActivityAttendanceRecordBinding((LinearLayout) inflater.inflate(R.layout.activity_attendance_record, null, false));
  }
}
