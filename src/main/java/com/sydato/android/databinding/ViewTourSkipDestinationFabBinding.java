/*
 * Inflates the skip-destination button's merge layout into a parent and collects its circle,
 * border and image, with the parent as root. There is no bind method, so inflate is the only way
 * to obtain this binding.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/** Binds view_tour_skip_destination_fab, a merge layout: the skip button's circle, border and icon. */
public final class ViewTourSkipDestinationFabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View backgroundCircle;

  @NonNull
  public final View border;

  @NonNull
  public final ImageView image;

  private ViewTourSkipDestinationFabBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // findViewById returns the first match anywhere under the parent, so these ids must not appear
    // elsewhere in that subtree.
    this.backgroundCircle = rootView.findViewById(R.id.backgroundCircle);
    this.border = rootView.findViewById(R.id.border);
    this.image = rootView.findViewById(R.id.image);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourSkipDestinationFabBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.view_tour_skip_destination_fab, parent);
    // The views were merged into the parent, so the parent is wrapped rather than the return value
    // of inflate.
    return new ViewTourSkipDestinationFabBinding(parent);
  }
}
