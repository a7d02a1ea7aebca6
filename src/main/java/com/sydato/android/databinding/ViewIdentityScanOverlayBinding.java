/*
 * Binds the scanner's result layer. It can inflate the layer with its own FrameLayout root, or
 * wrap a view already in place, such as the overlay found by ViewIdentityScanBinding.bind. Both
 * paths end in bind, which requires the connection card among the root's descendants.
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
import com.sydato.android.identity.view.ConnectionCardView;

/**
 * Binds the identity scanner's result layer: the connection card at the bottom of the page.
 */
public final class ViewIdentityScanOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConnectionCardView connectionCard;

  private ViewIdentityScanOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ConnectionCardView connectionCard) {
    this.rootView = rootView;
    this.connectionCard = connectionCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdentityScanOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent still supplies layout parameters, and the call returns
    // the layout's own root rather than the parent; addView attaches it only when asked.
    View root = inflater.inflate(R.layout.view_identity_scan_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIdentityScanOverlayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the search, so the exception below names the card if it is absent.
    missingId: {
      id = R.id.connectionCard;
      ConnectionCardView connectionCard = ViewBindings.findChildViewById(rootView, id);
      if (connectionCard == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewIdentityScanOverlayBinding((FrameLayout) rootView, connectionCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
