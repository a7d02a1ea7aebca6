/*
 * Wraps the switch-space screen's layout so code can reach its single loading overlay as a field.
 * Both inflate overloads end in bind, which fails with a named exception if that overlay is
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
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

/**
 * Binding for R.layout.activity_switch_space, whose root must be a FrameLayout holding a view
 * with id loading.
 */
public final class ActivitySwitchSpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  private ActivitySwitchSpaceBinding(@NonNull FrameLayout rootView,
      @NonNull ComponentProgressIndeterminateOverlay loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params
    // while attaching is done separately. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_switch_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchSpaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root is of another type. It runs
      // only after the loading lookup has succeeded.
      return new ActivitySwitchSpaceBinding((FrameLayout) rootView, loading);
    }
    // The only path here is a failed lookup, leaving id set to R.id.loading.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message carries the resource name, not
    // the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
