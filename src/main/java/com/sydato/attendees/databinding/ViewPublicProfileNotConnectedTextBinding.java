/*
 * Keeps typed references to the not-connected text layout: a LinearLayout root, also exposed as
 * notConnectedView, and its required notConnected TextView. inflate builds the layout and passes
 * its root to bind, which throws naming the id when that TextView is absent.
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

public final class ViewPublicProfileNotConnectedTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notConnected;

  @NonNull
  public final LinearLayout notConnectedView;

  private ViewPublicProfileNotConnectedTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notConnected, @NonNull LinearLayout notConnectedView) {
    this.rootView = rootView;
    this.notConnected = notConnected;
    this.notConnectedView = notConnectedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileNotConnectedTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileNotConnectedTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_public_profile_not_connected_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileNotConnectedTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.notConnected;
      TextView notConnected = ViewBindings.findChildViewById(rootView, id);
      if (notConnected == null) {
        break missingId;
      }

      // Cast only after the lookup succeeds, so a missing notConnected is reported before a
      // non-LinearLayout root raises ClassCastException.
      LinearLayout notConnectedView = (LinearLayout) rootView;

      return new ViewPublicProfileNotConnectedTextBinding((LinearLayout) rootView, notConnected, notConnectedView);
    }
    // The break is the only way here, so id is R.id.notConnected, shown by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
