/*
 * Attaches the identity scanner page's views to a parent and collects references to them. inflate
 * merges the layout straight into the parent and hands that parent to bind, so the parent is both
 * the container and the binding's root. bind looks up each required view among the root's
 * descendants in a fixed order, and hands the nested overlay to
 * ViewIdentityScanOverlayBinding.bind. The first view it cannot find ends the search with a
 * NullPointerException naming that view's resource.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.qrscanner.QRScannerView;
import com.sydato.ui.component.SpaceAwareEmptyState;

/**
 * Binds the identity scanner page (a merge layout inflated into its parent): the camera view,
 * title, close and flash buttons, the camera permission overlay, and the dimmed overlay with the
 * scanned person's connection card.
 */
public final class ViewIdentityScanBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View connectionOverlay;

  @NonNull
  public final ViewIdentityScanOverlayBinding overlay;

  @NonNull
  public final SpaceAwareEmptyState permissionOverlay;

  @NonNull
  public final ImageView scanClose;

  @NonNull
  public final TextView scanTitle;

  @NonNull
  public final QRScannerView scannerView;

  @NonNull
  public final ImageView toggleFlashBtn;

  private ViewIdentityScanBinding(@NonNull ViewGroup rootView, @NonNull View connectionOverlay,
      @NonNull ViewIdentityScanOverlayBinding overlay, @NonNull SpaceAwareEmptyState permissionOverlay,
      @NonNull ImageView scanClose, @NonNull TextView scanTitle, @NonNull QRScannerView scannerView,
      @NonNull ImageView toggleFlashBtn) {
    this.rootView = rootView;
    this.connectionOverlay = connectionOverlay;
    this.overlay = overlay;
    this.permissionOverlay = permissionOverlay;
    this.scanClose = scanClose;
    this.scanTitle = scanTitle;
    this.scannerView = scannerView;
    this.toggleFlashBtn = toggleFlashBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdentityScanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views are merged into the parent, so it cannot be inflated without one; a null
    // parent throws with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent, so the parent is bound rather than the
    // return value.
    inflater.inflate(R.layout.view_identity_scan, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewIdentityScanBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id naming the
    // missing view; only the first missing view is reported.
    missingId: {
      id = R.id.connectionOverlay;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // for a root that is not a ViewGroup.
      View connectionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (connectionOverlay == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // If the overlay lacks its connection card, the nested bind throws its own exception naming
      // connectionCard.
      ViewIdentityScanOverlayBinding binding_overlay = ViewIdentityScanOverlayBinding.bind(overlay);

      id = R.id.permissionOverlay;
      SpaceAwareEmptyState permissionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (permissionOverlay == null) {
        break missingId;
      }

      id = R.id.scanClose;
      ImageView scanClose = ViewBindings.findChildViewById(rootView, id);
      if (scanClose == null) {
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

      id = R.id.toggleFlashBtn;
      ImageView toggleFlashBtn = ViewBindings.findChildViewById(rootView, id);
      if (toggleFlashBtn == null) {
        break missingId;
      }

      // The cast cannot fail here, because the lookups above return null for a root that is not a
      // ViewGroup.
      return new ViewIdentityScanBinding((ViewGroup) rootView, connectionOverlay, binding_overlay,
          permissionOverlay, scanClose, scanTitle, scannerView, toggleFlashBtn);
    }
    // For a missing title, the message is "Missing required view with ID: " followed by a name
    // ending in id/scanTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
