/*
 * Binds view_guide_setup, a merge layout inflated into the given parent, whose five children the
 * private constructor finds all at once. The parent is the binding's root. inflate is the only
 * entry point, and no bind method exists.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideTitleView;
import com.sydato.android.privacy.AuthenticatedWebView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

/**
 * Binds view_guide_setup, a merge layout inflated into GuideSetupView: the card with the guide's
 * title, the toolbar and the onboarding web page, and the loading overlay.
 */
public final class ViewGuideSetupBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final View content;
  @NonNull public final GuideTitleView guideTitleView;
  @NonNull public final ComponentProgressIndeterminateOverlay loading;
  @NonNull public final Toolbar toolbar;
  @NonNull public final AuthenticatedWebView webView;

  /**
   * Each field is found by findViewById on the parent, searching its whole subtree, so the parent
   * must already contain the merged views.
   */
  private ViewGuideSetupBinding(@NonNull View rootView) {
    this.rootView = rootView;
    content = rootView.findViewById(R.id.content);
    guideTitleView = rootView.findViewById(R.id.guideTitleView);
    loading = rootView.findViewById(R.id.loading);
    toolbar = rootView.findViewById(R.id.toolbar);
    webView = rootView.findViewById(R.id.webView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideSetupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Inflation must come before the constructor, whose lookups expect the merged children to be
    // in place. A null parent makes the merge inflation throw InflateException.
    inflater.inflate(R.layout.view_guide_setup, parent);
    return new ViewGuideSetupBinding(parent);
  }
}
