/*
 * Binds the identity screen's view pager and bottom navigation into typed fields. inflate builds
 * the layout, optionally attaches it to a parent, and delegates to bind. bind requires both
 * children before the private constructor stores them; a missing one becomes a
 * NullPointerException naming its id.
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
import com.sydato.android.identity.view.IdentityBottomNavigationView;
import com.sydato.android.identity.view.IdentityStackViewPager;

/**
 * Binds activity_identity: the identity pager and its bottom navigation.
 */
public final class ActivityIdentityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IdentityBottomNavigationView identityBottomNavigationView;

  @NonNull
  public final IdentityStackViewPager identityViewPager;

  private ActivityIdentityBinding(@NonNull FrameLayout rootView,
      @NonNull IdentityBottomNavigationView identityBottomNavigationView,
      @NonNull IdentityStackViewPager identityViewPager) {
    this.rootView = rootView;
    this.identityBottomNavigationView = identityBottomNavigationView;
    this.identityViewPager = identityViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_identity, parent, false);
    // attachToParent true needs a non-null parent; the root is added once, here, because inflation
    // was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.identityBottomNavigationView;
      // Navigation is looked up first, so if both views are missing the error names
      // identityBottomNavigationView.
      IdentityBottomNavigationView identityBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (identityBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.identityViewPager;
      IdentityStackViewPager identityViewPager = ViewBindings.findChildViewById(rootView, id);
      if (identityViewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast needs a FrameLayout root.
      return new ActivityIdentityBinding((FrameLayout) rootView, identityBottomNavigationView, identityViewPager);
    }
    // id still holds the id of the failed lookup, which is turned into its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
