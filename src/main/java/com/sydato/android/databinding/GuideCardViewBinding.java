/*
 * Binds the children of the guide_card_view layout (checkmark, cover image, card, guide icon,
 * title, subtitle and its icon) after they have been inflated directly into a caller-supplied
 * parent. The layout is never inflated detached: the parent becomes the binding's root, and bind
 * looks every child up beneath it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.CoverImageView;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.ui.component.CheckmarkView;

public final class GuideCardViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller passes in, not a view
   * declared by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckmarkView checkmarkView;

  @NonNull
  public final CoverImageView coverImage;

  @NonNull
  public final CardView guide;

  @NonNull
  public final GuideIconView guideImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView subtitleIcon;

  @NonNull
  public final TextView title;

  private GuideCardViewBinding(@NonNull View rootView, @NonNull CheckmarkView checkmarkView,
      @NonNull CoverImageView coverImage, @NonNull CardView guide,
      @NonNull GuideIconView guideImage, @NonNull TextView subtitle,
      @NonNull ImageView subtitleIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkmarkView = checkmarkView;
    this.coverImage = coverImage;
    this.guide = guide;
    this.guideImage = guideImage;
    this.subtitle = subtitle;
    this.subtitleIcon = subtitleIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so that a null parent fails with a message naming the parameter, before
    // the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind then
    // receives parent rather than the inflated result.
    inflater.inflate(R.layout.guide_card_view, parent);
    return bind(parent);
  }

  /**
   * Can be called on any view that already contains these seven children, such as a parent this
   * layout was inflated into earlier. No cast is applied to the root.
   */
  @NonNull
  public static GuideCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkmarkView;
      CheckmarkView checkmarkView = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkView == null) {
        break missingId;
      }

      id = R.id.coverImage;
      CoverImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.guide;
      CardView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GuideCardViewBinding(rootView, checkmarkView, coverImage, guide, guideImage, subtitle,
          subtitleIcon, title);
    }
    // Reached only through a break, with id holding the first child in lookup order that could not
    // be found. For example, it holds R.id.coverImage when the checkmark exists but the cover
    // image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
