/*
 * Gives typed access to the attendance search area: the results list, the empty state with its
 * text, and a loading overlay. inflate adds the layout's children into the caller's parent. The
 * constructor, given that parent, then looks up the four views itself.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

/** Binding for view_attendance_record_search, a merge layout: its views go straight into the parent. */
public final class ViewAttendanceRecordSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final View searchEmptyState;

  @NonNull
  public final TextView searchEmptyStateText;

  @NonNull
  public final ComponentProgressIndeterminateOverlay searchLoading;

  /**
   * All lookups happen in the constructor and there is no bind method, so inflate is the only way
   * to obtain this binding.
   */
  private ViewAttendanceRecordSearchBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // findViewById searches the whole subtree of the parent. If the parent holds other views with
    // these IDs, the first one in traversal order is returned.
    this.searchRecyclerView = rootView.findViewById(R.id.searchRecyclerView);
    this.searchEmptyState = rootView.findViewById(R.id.searchEmptyState);
    this.searchEmptyStateText = rootView.findViewById(R.id.searchEmptyStateText);
    this.searchLoading = rootView.findViewById(R.id.searchLoading);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendanceRecordSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the children to parent; the parent is then passed on as
    // the root that the constructor searches.
    inflater.inflate(R.layout.view_attendance_record_search, parent);
    return new ViewAttendanceRecordSearchBinding(parent);
  }
}
