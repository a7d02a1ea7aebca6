/*
 * Wraps the authenticated web view screen so callers get its toolbar, web view and loading overlay
 * as typed fields. Either inflate ends in the private constructor, which looks up the three
 * children by id from the root LinearLayout.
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
 * Binds activity_authenticated_webview.
 */
public final class ActivityAuthenticatedWebviewBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final androidx.appcompat.widget.Toolbar toolbar;
  @NonNull public final com.sydato.android.privacy.AuthenticatedWebView webView;
  @NonNull public final com.sydato.ui.component.ComponentProgressIndeterminateOverlay loadingView;

  private ActivityAuthenticatedWebviewBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // Lookups are stored unchecked, so a missing id leaves its field null.
    toolbar = rootView.findViewById(R.id.toolbar);
    webView = rootView.findViewById(R.id.webView);
    loadingView = rootView.findViewById(R.id.loadingView);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticatedWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticatedWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent produce layout params for the root, while
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_authenticated_webview, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return new ActivityAuthenticatedWebviewBinding((android.widget.LinearLayout) root);
  }
}
