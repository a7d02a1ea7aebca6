/*
 * Gives typed access to the privacy center screen: an authenticated web view, an empty state and a
 * loading overlay inside a FrameLayout root. Both inflate overloads end in the private
 * constructor, which looks the three children up by id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/**
 * Binds activity_privacy_center.
 */
public final class ActivityPrivacyCenterBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final com.sydato.android.privacy.AuthenticatedWebView webView;
  @NonNull public final com.sydato.ui.component.ComponentEmptyState emptyState;
  @NonNull public final com.sydato.ui.component.ComponentProgressIndeterminateOverlay loading;

  private ActivityPrivacyCenterBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
    // These lookups are stored without a check, so a missing id leaves its field null.
    webView = rootView.findViewById(R.id.webView);
    emptyState = rootView.findViewById(R.id.emptyState);
    loading = rootView.findViewById(R.id.loading);
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_privacy_center, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return new ActivityPrivacyCenterBinding((android.widget.FrameLayout) root);
  }
}
