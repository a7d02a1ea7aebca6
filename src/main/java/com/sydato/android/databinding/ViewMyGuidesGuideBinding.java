/*
 * Binds the view_my_guides_guide layout, a CardView root holding a checkmark, a guide icon, a
 * title, a subtitle and a subtitle icon. The root is exposed both through getRoot() and the
 * cardView field, and the other five fields are found by id in bind. inflate creates the tree,
 * optionally adds it to the parent, and passes it to bind, which returns a binding only when all
 * five children exist and otherwise throws a NullPointerException naming the first one missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.ui.component.CheckmarkView;

public final class ViewMyGuidesGuideBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckmarkView checkmarkView;

  @NonNull
  public final GuideIconView guideImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView subtitleIcon;

  @NonNull
  public final TextView title;

  private ViewMyGuidesGuideBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull CheckmarkView checkmarkView, @NonNull GuideIconView guideImage,
      @NonNull TextView subtitle, @NonNull ImageView subtitleIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkmarkView = checkmarkView;
    this.guideImage = guideImage;
    this.subtitle = subtitle;
    this.subtitleIcon = subtitleIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyGuidesGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyGuidesGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_my_guides_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyGuidesGuideBinding bind(@NonNull View rootView) {
    // When a child is missing, id still holds the id that was not found.
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a CardView throws ClassCastException here,
      // before any child id is checked.
      CardView cardView = (CardView) rootView;

      // Lookups run in a fixed sequence, so the reported id is the first missing one in this
      // sequence, not every missing one.
      id = R.id.checkmarkView;
      CheckmarkView checkmarkView = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkView == null) {
        break missingId;
      }

      id = R.id.guideImage;
      GuideIconView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitleIcon;
      ImageView subtitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (subtitleIcon == null) {
        break missingId;
      }

      // title is checked last, so its absence is reported only when the four other children were
      // all found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewMyGuidesGuideBinding((CardView) rootView, cardView, checkmarkView, guideImage,
          subtitle, subtitleIcon, title);
    }
    // Example: with checkmarkView found and guideImage missing, the break leaves id at
    // R.id.guideImage and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
