/*
 * Binds the views of the activity_session_attendance_verification layout to typed final fields,
 * including a nested binding for the manual scan card. The inflate methods inflate the layout and
 * pass its root to bind, and bind can also be applied to an existing root. bind resolves every
 * required child by ID in a fixed order. It returns an instance only when all lookups succeed,
 * otherwise it throws naming the first absent ID, so every public field of a returned instance is
 * non-null.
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
import com.sydato.android.session_verification.view.AutomaticVerificationCard;
import com.sydato.android.session_verification.view.CameraPermissionOverlay;
import com.sydato.android.session_verification.view.FlashToggleView;
import com.sydato.android.qrscanner.QRScannerView;
import com.sydato.android.session_verification.view.capacity.ScanSessionCapacityView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ActivitySessionAttendanceVerificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind assigns the same object to attendanceVerificationView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout attendanceVerificationView;

  @NonNull
  public final AutomaticVerificationCard automaticVerificationCard;

  @NonNull
  public final ScanSessionCapacityView capacityContainer;

  @NonNull
  public final View errorScrim;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final CameraPermissionOverlay permissionOverlay;

  /**
   * Holds a binding object rather than a view: bind looks up the card's root view and then binds
   * it through ViewSessionScanCardManualBinding.
   */
  @NonNull
  public final ViewSessionScanCardManualBinding scanCardManual;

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

  private ActivitySessionAttendanceVerificationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout attendanceVerificationView,
      @NonNull AutomaticVerificationCard automaticVerificationCard,
      @NonNull ScanSessionCapacityView capacityContainer, @NonNull View errorScrim,
      @NonNull ComponentProgressIndeterminateOverlay loading,
      @NonNull CameraPermissionOverlay permissionOverlay,
      @NonNull ViewSessionScanCardManualBinding scanCardManual, @NonNull ImageView scanClose,
      @NonNull TextView scanSubtitle, @NonNull TextView scanTitle,
      @NonNull QRScannerView scannerView, @NonNull View successScrim,
      @NonNull FlashToggleView toggleFlash) {
    this.rootView = rootView;
    this.attendanceVerificationView = attendanceVerificationView;
    this.automaticVerificationCard = automaticVerificationCard;
    this.capacityContainer = capacityContainer;
    this.errorScrim = errorScrim;
    this.loading = loading;
    this.permissionOverlay = permissionOverlay;
    this.scanCardManual = scanCardManual;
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
  public static ActivitySessionAttendanceVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionAttendanceVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the returned view is the layout root that bind expects rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_session_attendance_verification, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionAttendanceVerificationBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first missing view.
    int id;
    missingId: {
      // Taken by casting the root, not by lookup, so this entry cannot cause a break; a root of
      // another class fails with ClassCastException.
      FrameLayout attendanceVerificationView = (FrameLayout) rootView;

      // findChildViewById searches below the root and returns null when the ID is absent; a found
      // view of a different class fails on assignment with ClassCastException.
      id = R.id.automaticVerificationCard;
      AutomaticVerificationCard automaticVerificationCard = ViewBindings.findChildViewById(rootView, id);
      if (automaticVerificationCard == null) {
        break missingId;
      }

      id = R.id.capacityContainer;
      ScanSessionCapacityView capacityContainer = ViewBindings.findChildViewById(rootView, id);
      if (capacityContainer == null) {
        break missingId;
      }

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

      id = R.id.scanCardManual;
      // Looked up as a plain View because it is not stored directly; only its nested binding is
      // kept.
      View scanCardManual = ViewBindings.findChildViewById(rootView, id);
      if (scanCardManual == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by the nested bind propagates
      // straight out of this method without reaching the missing-ID message, and scanClose and
      // later views are never looked up.
      ViewSessionScanCardManualBinding binding_scanCardManual = ViewSessionScanCardManualBinding.bind(scanCardManual);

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

      // Lookups stop at the first null; for example, if scanTitle is found but scannerView is not,
      // id is R.id.scannerView at the break.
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

      // The root is cast again for the private root field, so rootView and
      // attendanceVerificationView refer to one object.
      return new ActivitySessionAttendanceVerificationBinding((FrameLayout) rootView,
          attendanceVerificationView, automaticVerificationCard, capacityContainer, errorScrim,
          loading, permissionOverlay, binding_scanCardManual, scanClose, scanSubtitle, scanTitle,
          scannerView, successScrim, toggleFlash);
    }
    // Reports the absent view as a NullPointerException carrying its full package:type/entry
    // resource name, such as one ending in id/scannerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
