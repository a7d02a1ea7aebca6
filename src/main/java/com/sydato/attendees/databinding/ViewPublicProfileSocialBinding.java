/*
 * Exposes the three social rows of the social-links layout as fields of one object. Callers either
 * inflate the layout, which feeds the new root into bind, or bind a view they already hold. bind
 * demands all three rows and throws otherwise, so a binding that exists always has every row.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;

/**
 * Binds the public profile's social block: one link row each for Facebook, LinkedIn and Twitter.
 */
public final class ViewPublicProfileSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView facebook;

  @NonNull
  public final TextView linkedin;

  @NonNull
  public final TextView twitter;

  private ViewPublicProfileSocialBinding(@NonNull LinearLayout rootView, @NonNull TextView facebook, @NonNull TextView linkedin, @NonNull TextView twitter) {
    this.rootView = rootView;
    this.facebook = facebook;
    this.linkedin = linkedin;
    this.twitter = twitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but is never attached by inflate
    // itself, so root is always the layout's own root view.
    View root = inflater.inflate(R.layout.view_public_profile_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileSocialBinding bind(@NonNull View rootView) {
    // The first child that is missing ends the block with its id left in `id`.
    int id;
    // The rows are checked in the order facebook, linkedin, twitter. The first absent one stops
    // the block and is the only id reported.
    missingId: {
      id = R.id.facebook;
      TextView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.linkedin;
      TextView linkedin = ViewBindings.findChildViewById(rootView, id);
      if (linkedin == null) {
        break missingId;
      }

      id = R.id.twitter;
      TextView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      return new ViewPublicProfileSocialBinding((LinearLayout) rootView, facebook, linkedin, twitter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the stored id into its resource name for the message. The exception is
    // a NullPointerException even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
