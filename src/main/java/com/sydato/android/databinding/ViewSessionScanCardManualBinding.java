/*
 * Wraps an included manual verification card layout. bind takes the view already in place, and the
 * constructor finds the card inside it.
 */
package com.sydato.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.session_verification.view.ManualVerificationCard;

/** Binding for view_session_scan_card_manual, included in the scanner and the manual check-in. */
public final class ViewSessionScanCardManualBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ManualVerificationCard manualVerificationCard;

  private ViewSessionScanCardManualBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // findViewById checks the root itself before its descendants, so this works whether the root
    // is the card or contains it.
    this.manualVerificationCard = rootView.findViewById(R.id.manualVerificationCard);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionScanCardManualBinding bind(@NonNull View rootView) {
    return new ViewSessionScanCardManualBinding(rootView);
  }
}
