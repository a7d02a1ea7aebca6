/*
 * Wraps an included terms and privacy banner whose root is the banner view itself, so no child
 * lookup is needed.
 */
package com.sydato.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.view.TermsAndPrivacyUpdateView;

/**
 * Binds the terms and privacy banner that the container's layout includes
 * (view_terms_and_privacy_update, whose root is the banner itself).
 */
public final class ViewTermsAndPrivacyUpdateBinding implements ViewBinding {
  /**
   * The same object that getRoot returns.
   */
  @NonNull public final TermsAndPrivacyUpdateView termsAndPrivacyView;

  private ViewTermsAndPrivacyUpdateBinding(@NonNull TermsAndPrivacyUpdateView rootView) {
    this.termsAndPrivacyView = rootView;
  }

  @Override
  @NonNull
  public TermsAndPrivacyUpdateView getRoot() {
    return termsAndPrivacyView;
  }

  @NonNull
  public static ViewTermsAndPrivacyUpdateBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given view is not a TermsAndPrivacyUpdateView.
    return new ViewTermsAndPrivacyUpdateBinding((TermsAndPrivacyUpdateView) rootView);
  }
}
