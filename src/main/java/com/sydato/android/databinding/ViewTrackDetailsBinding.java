/*
 * Wraps a track row whose LinearLayout root holds the track's icon and name. The inflate overloads
 * create it with its own root, attach it only when asked, and call bind. bind can also wrap a row
 * already in place.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/**
 * Binding for view_track_details: a session's one track, its colour circle and name.
 */
public final class ViewTrackDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private ViewTrackDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached, so the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row's own root, which bind must receive; addView attaches it
    // only when requested.
    View root = inflater.inflate(R.layout.view_track_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackDetailsBinding bind(@NonNull View rootView) {
    // Both views are found with findViewById under the root, and a root that is not a LinearLayout
    // throws ClassCastException.
    return new ViewTrackDetailsBinding((LinearLayout) rootView, rootView.findViewById(R.id.icon), rootView.findViewById(R.id.name));
  }
}
