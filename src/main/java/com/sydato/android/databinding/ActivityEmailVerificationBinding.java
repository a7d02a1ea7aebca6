/*
 * Holds typed references to the e-mail verification screen, including a nested binding for the
 * manual scan card inside it. inflate builds the FrameLayout root without a parent, and the
 * private constructor looks up every view by id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.session_verification.view.AutomaticVerificationCard;
import com.sydato.ui.component.ComponentLoadingButton;

/** Binding for activity_email_verification: the e-mail field and its button, the scrim and the result cards. */
public final class ActivityEmailVerificationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout activityEmailVerification;

  @NonNull
  public final EditText userEmail;

  @NonNull
  public final ComponentLoadingButton addRecordAction;

  @NonNull
  public final View scrim;

  @NonNull
  public final AutomaticVerificationCard automaticVerificationCard;

  @NonNull
  public final ViewSessionScanCardManualBinding viewSessionScanCardManual;

  private ActivityEmailVerificationBinding(@NonNull FrameLayout rootView) {
    this.activityEmailVerification = rootView;
    // The plain lookups are stored unchecked, so an absent id leaves that field null.
    this.userEmail = rootView.findViewById(R.id.userEmail);
    this.addRecordAction = rootView.findViewById(R.id.addRecordAction);
    this.scrim = rootView.findViewById(R.id.scrim);
    this.automaticVerificationCard = rootView.findViewById(R.id.automaticVerificationCard);
    // The card's root view is found here and passed to its own binding's bind, which resolves the
    // card's inner views.
    this.viewSessionScanCardManual = ViewSessionScanCardManualBinding.bind(rootView.findViewById(R.id.viewSessionScanCardManual));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return activityEmailVerification;
  }

  @NonNull
  public static ActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast requires the layout's root to be a FrameLayout.
    return new ActivityEmailVerificationBinding((FrameLayout) inflater.inflate(R.layout.activity_email_verification, null, false));
  }
}
