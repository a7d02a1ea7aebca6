/*
 * Holds direct references to the views of the attendance record layout so callers can reach them
 * without repeated lookups. The layout is inflated straight into a parent the caller supplies.
 * bind then searches that parent for eight views by id and fails with a NullPointerException that
 * names the first id it cannot find. Once built, the binding's root is the parent itself, and
 * every view field is final and non-null.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.session_verification.view.capacity.AttendanceRecordScanCapacityView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ViewAttendanceRecordBinding implements ViewBinding {
  /**
   * The view that bind was given. After inflate this is the caller's parent, not a view from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  @NonNull
  public final AttendanceRecordScanCapacityView emptyStateCapacityView;

  @NonNull
  public final LinearLayout emptyStateContainer;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final ComponentButton manuallyVerifyUser;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ViewAttendanceRecordBinding(@NonNull View rootView, @NonNull SpaceAwareEmptyState emptyState,
      @NonNull AttendanceRecordScanCapacityView emptyStateCapacityView,
      @NonNull LinearLayout emptyStateContainer, @NonNull LinearLayout footer,
      @NonNull ComponentProgressIndeterminateOverlay loading,
      @NonNull ComponentButton manuallyVerifyUser, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.emptyStateCapacityView = emptyStateCapacityView;
    this.emptyStateContainer = emptyStateContainer;
    this.footer = footer;
    this.loading = loading;
    this.manuallyVerifyUser = manuallyVerifyUser;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each required view under rootView in a fixed order and builds the binding only if all
   * eight are found. rootView is kept as the root without any cast, so any View type is accepted.
   */
  @NonNull
  public static ViewAttendanceRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break from this labelled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // Example: if emptyState is found but this lookup returns null, id stays
      // R.id.emptyStateCapacityView and the exception names that resource.
      id = R.id.emptyStateCapacityView;
      AttendanceRecordScanCapacityView emptyStateCapacityView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateCapacityView == null) {
        break missingId;
      }

      id = R.id.emptyStateContainer;
      LinearLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.loading;
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.manuallyVerifyUser;
      ComponentButton manuallyVerifyUser = ViewBindings.findChildViewById(rootView, id);
      if (manuallyVerifyUser == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ViewAttendanceRecordBinding(rootView, emptyState, emptyStateCapacityView,
          emptyStateContainer, footer, loading, manuallyVerifyUser, recyclerView, swipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Takes a required parent with no attach flag, so the layout's views always end up added to
   * parent.
   */
  @NonNull
  public static ViewAttendanceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here with the message
    // "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout to parent, so the bind that follows searches parent
    // for the ids and uses it as the root.
    inflater.inflate(R.layout.view_attendance_record, parent);
    return bind(parent);
  }
}
