/*
 * Binds the fab_speed_dial_action layout, a FrameLayout root holding a FloatingActionButton and a
 * TextView, to typed fields. The inflate overloads build the views and hand them to bind, which
 * looks both children up by id and fails with the missing view's resource name if either is
 * absent, so a returned binding always has every field set.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.sydato.ui.R;

public final class FabSpeedDialActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton actionFab;

  @NonNull
  public final TextView actionText;

  private FabSpeedDialActionBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton actionFab, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.actionFab = actionFab;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabSpeedDialActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabSpeedDialActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params for the root without
    // attaching it; attaching happens only on request below.
    View root = inflater.inflate(R.layout.fab_speed_dial_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabSpeedDialActionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that view's id; e.g. with actionFab
    // found and actionText absent, the message names actionText.
    missingId: {
      id = R.id.actionFab;
      FloatingActionButton actionFab = ViewBindings.findChildViewById(rootView, id);
      if (actionFab == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new FabSpeedDialActionBinding((FrameLayout) rootView, actionFab, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
