/*
 * Binds the auth layout, a FrameLayout root holding a single fragment container. inflate builds
 * the tree and calls bind. bind looks up that one container by id and either builds the binding or
 * throws a NullPointerException naming the missing id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView authNavHostFragment;

  private ActivityAuthBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView authNavHostFragment) {
    this.rootView = rootView;
    this.authNavHostFragment = authNavHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; attachToParent is handled by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      // With only one lookup, a break here always reports auth_nav_host_fragment.
      id = R.id.auth_nav_host_fragment;
      FragmentContainerView authNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (authNavHostFragment == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityAuthBinding((FrameLayout) rootView, authNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
