/*
 * Wraps the home_feed_guide_card_item_view layout, whose root view is itself the
 * HomeFeedGuideCardView, so the binding has no children to find. inflate creates that view and
 * optionally adds it to a parent, then bind casts it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.findguides.view.HomeFeedGuideCardView;

public final class HomeFeedGuideCardItemViewBinding implements ViewBinding {
  @NonNull
  private final HomeFeedGuideCardView rootView;

  /**
   * Same object as getRoot(), since bind stores the one root view in both fields.
   */
  @NonNull
  public final HomeFeedGuideCardView card;

  private HomeFeedGuideCardItemViewBinding(@NonNull HomeFeedGuideCardView rootView,
      @NonNull HomeFeedGuideCardView card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public HomeFeedGuideCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedGuideCardItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedGuideCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_feed_guide_card_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedGuideCardItemViewBinding bind(@NonNull View rootView) {
    // With no id lookups, the only failures are this null check and a ClassCastException when the
    // root is some other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HomeFeedGuideCardView card = (HomeFeedGuideCardView) rootView;
    return new HomeFeedGuideCardItemViewBinding((HomeFeedGuideCardView) rootView, card);
  }
}
