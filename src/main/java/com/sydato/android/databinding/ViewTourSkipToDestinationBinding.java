/*
 * Inflates the skip-to-destination sheet with its own root, optionally attaches it to a parent,
 * and collects the list and the cancel view from it. There is no bind method, so inflate is the
 * only entry point.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/** Binds view_tour_skip_to_destination: the list of the tour's stops and its cancel button. */
public final class ViewTourSkipToDestinationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View cancel;

  private ViewTourSkipToDestinationBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The lookups use findViewById, which also matches the root itself.
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.cancel = rootView.findViewById(R.id.cancel);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourSkipToDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root, so the binding wraps it
    // rather than the parent.
    View root = inflater.inflate(R.layout.view_tour_skip_to_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewTourSkipToDestinationBinding(root);
  }
}
