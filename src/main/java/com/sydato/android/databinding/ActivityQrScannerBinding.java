/*
 * Binds the activity_qr_scanner layout to a FrameLayout root and its single IdentityScanView
 * child. bind either returns an instance holding both views or throws when the scanner ID is
 * absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.identity.view.IdentityScanView;

public final class ActivityQrScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IdentityScanView scanner;

  private ActivityQrScannerBinding(@NonNull FrameLayout rootView,
      @NonNull IdentityScanView scanner) {
    this.rootView = rootView;
    this.scanner = scanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned; attaching follows only when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scanner;
      // Returns null when no view below the root has this ID, which leads to the exception below.
      IdentityScanView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      return new ActivityQrScannerBinding((FrameLayout) rootView, scanner);
    }
    // Converts the ID into its full package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
