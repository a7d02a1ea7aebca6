/*
 * Collects the meeting status icon and its spinner after the merge layout is inflated into a
 * parent, which serves as the root. Both views are found with findViewById under that root.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/**
 * Binding for view_meeting_status_image, a merge layout: the status icon and its loading spinner.
 */
public final class ViewMeetingStatusImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar spinner;

  private ViewMeetingStatusImageBinding(@NonNull View rootView, @NonNull ImageView image, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.image = image;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeetingStatusImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The views are merged into the parent, so the parent is both what bind searches and what
    // getRoot returns.
    inflater.inflate(R.layout.view_meeting_status_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMeetingStatusImageBinding bind(@NonNull View rootView) {
    // The root is kept as a plain View, so any view may be passed, not only a ViewGroup.
    return new ViewMeetingStatusImageBinding(rootView, rootView.findViewById(R.id.image), rootView.findViewById(R.id.spinner));
  }
}
