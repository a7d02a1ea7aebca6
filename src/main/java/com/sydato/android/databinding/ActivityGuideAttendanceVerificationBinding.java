/*
 * Binds the views of the activity_guide_attendance_verification layout to typed final fields so
 * callers can reach them without repeated lookups. The two inflate methods inflate the layout and
 * hand its root to bind, and bind can also be called directly on a root that is already inflated.
 * bind looks up each required child by resource ID in a fixed order and either returns a fully
 * populated instance or throws, so every public field of a returned instance is non-null.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.qrscanner.QRScannerView;
import com.sydato.android.session_verification.view.CameraPermissionOverlay;
import com.sydato.android.session_verification.view.FlashToggleView;
import com.sydato.android.session_verification.view.capacity.ScanSessionCapacityView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ActivityGuideAttendanceVerificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind assigns this same object to attendanceVerificationView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout attendanceVerificationView;

  @NonNull
  public final ScanSessionCapacityView capacityContainer;

  @NonNull
  public final View errorScrim;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final CameraPermissionOverlay permissionOverlay;

  @NonNull
  public final ImageView scanClose;

  @NonNull
  public final TextView scanSubtitle;

  @NonNull
  public final TextView scanTitle;

  @NonNull
  public final QRScannerView scannerView;

  @NonNull
  public final View successScrim;

  @NonNull
  public final FlashToggleView toggleFlash;

  private ActivityGuideAttendanceVerificationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout attendanceVerificationView, @NonNull ScanSessionCapacityView capacityContainer,
      @NonNull View errorScrim, @NonNull ComponentProgressIndeterminateOverlay loading,
      @NonNull CameraPermissionOverlay permissionOverlay, @NonNull ImageView scanClose,
      @NonNull TextView scanSubtitle, @NonNull TextView scanTitle, @NonNull QRScannerView scannerView,
      @NonNull View successScrim, @NonNull FlashToggleView toggleFlash) {
    this.rootView = rootView;
    this.attendanceVerificationView = attendanceVerificationView;
    this.capacityContainer = capacityContainer;
    this.errorScrim = errorScrim;
    this.loading = loading;
    this.permissionOverlay = permissionOverlay;
    this.scanClose = scanClose;
    this.scanSubtitle = scanSubtitle;
    this.scanTitle = scanTitle;
    this.scannerView = scannerView;
    this.successScrim = successScrim;
    this.toggleFlash = toggleFlash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideAttendanceVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideAttendanceVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that the returned view is the layout root rather than
    // the parent, which is what bind expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_guide_attendance_verification, parent, false);
    // When attachToParent is true, parent must be non-null, or parent.addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideAttendanceVerificationBinding bind(@NonNull View rootView) {
    // After a break this holds the ID of the first view that was not found, and the error message
    // below reports it.
    int id;
    missingId: {
      // The root itself is this view, taken by cast rather than by lookup, so a root that is not a
      // FrameLayout fails with ClassCastException and this entry never reaches the missing-ID
      // path.
      FrameLayout attendanceVerificationView = (FrameLayout) rootView;

      id = R.id.capacityContainer;
      // findChildViewById searches below the root and returns null when no view has the ID; the
      // result is assigned to the declared type, so a view of another class fails with
      // ClassCastException instead of a break.
      ScanSessionCapacityView capacityContainer = ViewBindings.findChildViewById(rootView, id);
      if (capacityContainer == null) {
        break missingId;
      }

      // Lookups stop at the first null; for example, if capacityContainer is found but errorScrim
      // is not, id is R.id.errorScrim at the break and no later view is looked up.
      id = R.id.errorScrim;
      View errorScrim = ViewBindings.findChildViewById(rootView, id);
      if (errorScrim == null) {
        break missingId;
      }

      id = R.id.loading;
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.permissionOverlay;
      CameraPermissionOverlay permissionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (permissionOverlay == null) {
        break missingId;
      }

      id = R.id.scanClose;
      ImageView scanClose = ViewBindings.findChildViewById(rootView, id);
      if (scanClose == null) {
        break missingId;
      }

      id = R.id.scanSubtitle;
      TextView scanSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (scanSubtitle == null) {
        break missingId;
      }

      id = R.id.scanTitle;
      TextView scanTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanTitle == null) {
        break missingId;
      }

      id = R.id.scannerView;
      QRScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.successScrim;
      View successScrim = ViewBindings.findChildViewById(rootView, id);
      if (successScrim == null) {
        break missingId;
      }

      id = R.id.toggleFlash;
      FlashToggleView toggleFlash = ViewBindings.findChildViewById(rootView, id);
      if (toggleFlash == null) {
        break missingId;
      }

      return new ActivityGuideAttendanceVerificationBinding((FrameLayout) rootView,
          attendanceVerificationView, capacityContainer, errorScrim, loading, permissionOverlay,
          scanClose, scanSubtitle, scanTitle, scannerView, successScrim, toggleFlash);
    }
    // getResourceName turns the stored ID into its full package:type/entry name, so the example
    // above yields a message ending in id/errorScrim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
