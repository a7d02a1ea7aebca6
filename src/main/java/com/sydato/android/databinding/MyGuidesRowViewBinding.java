/*
 * Binds the my_guides_row_view layout: a MyGuidesRowCard root holding a CardView and an included
 * guide row. inflate builds the tree, and bind finds both children by id. bind wraps the guide
 * view in its own HomeFeedGuideItemRowBinding, so that row's children are reached through the
 * guide field. A missing child makes bind throw with that child's resource name.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.MyGuidesRowCard;

public final class MyGuidesRowViewBinding implements ViewBinding {
  @NonNull
  private final MyGuidesRowCard rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Nested binding for the included guide row, built in bind from the view with id guide.
   */
  @NonNull
  public final HomeFeedGuideItemRowBinding guide;

  private MyGuidesRowViewBinding(@NonNull MyGuidesRowCard rootView,
      @NonNull CardView cardView, @NonNull HomeFeedGuideItemRowBinding guide) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.guide = guide;
  }

  @Override
  @NonNull
  public MyGuidesRowCard getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGuidesRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGuidesRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_guides_row_view, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGuidesRowViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.guide;
      // Looked up as a plain View because it is passed to the nested binding rather than stored
      // directly.
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }
      HomeFeedGuideItemRowBinding binding_guide = HomeFeedGuideItemRowBinding.bind(guide);

      // Throws ClassCastException if the root is not a MyGuidesRowCard.
      return new MyGuidesRowViewBinding((MyGuidesRowCard) rootView, cardView, binding_guide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
