/*
 * Binds the view_star layout into a caller's parent and exposes its three ImageViews, an inner
 * circle, an outer circle and the star image. inflate attaches the views to parent and binds
 * parent, so getRoot is that parent; bind checks the three ids in a fixed order and throws naming
 * the first one it cannot find.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.ui.R;

public final class ViewStarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView innerCircle;

  @NonNull
  public final ImageView outerCircle;

  @NonNull
  public final ImageView starImage;

  private ViewStarBinding(@NonNull View rootView, @NonNull ImageView innerCircle, @NonNull ImageView outerCircle, @NonNull ImageView starImage) {
    this.rootView = rootView;
    this.innerCircle = innerCircle;
    this.outerCircle = outerCircle;
    this.starImage = starImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value of inflate is not kept; with attaching on it returns parent, which is
    // already in hand.
    inflater.inflate(R.layout.view_star, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStarBinding bind(@NonNull View rootView) {
    int id;
    // Order is innerCircle, outerCircle, starImage: with outerCircle and starImage both absent, id
    // is R.id.outerCircle at the break and the message names it.
    missingId: {
      id = R.id.innerCircle;
      ImageView innerCircle = ViewBindings.findChildViewById(rootView, id);
      if (innerCircle == null) {
        break missingId;
      }

      id = R.id.outerCircle;
      ImageView outerCircle = ViewBindings.findChildViewById(rootView, id);
      if (outerCircle == null) {
        break missingId;
      }

      id = R.id.starImage;
      ImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      return new ViewStarBinding(rootView, innerCircle, outerCircle, starImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
