/*
 * Binds the view guests layout, whose root is itself an AllGuestView. inflate optionally attaches
 * the root to a parent and passes it to bind, which only casts it; no child lookups are made.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.sydato.android.app.activity.guide.details.AllGuestView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/**
 * Binding for activity_view_guests: the screen of all a meeting's guests.
 */
public final class ActivityViewGuestsBinding implements ViewBinding {
  @NonNull
  private final AllGuestView rootView;

  @NonNull
  public final AllGuestView allGuestView;

  private ActivityViewGuestsBinding(@NonNull AllGuestView rootView) {
    this.rootView = rootView;
    // Both fields hold the same object, because the bound view is the root itself.
    this.allGuestView = rootView;
  }

  @Override
  @NonNull
  public AllGuestView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewGuestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewGuestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_guests, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewGuestsBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException unless rootView is an AllGuestView.
    return new ActivityViewGuestsBinding((AllGuestView) rootView);
  }
}
