/*
 * Wraps the my_guides_guide_card_item_view layout, whose root is itself a MyGuidesGuideCardView,
 * and exposes that view both as the root and as card. inflate builds it detached and may add it to
 * a parent; bind only checks for null and casts.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.myguides.view.MyGuidesGuideCardView;

public final class MyGuidesGuideCardItemViewBinding implements ViewBinding {
  @NonNull
  private final MyGuidesGuideCardView rootView;

  @NonNull
  public final MyGuidesGuideCardView card;

  private MyGuidesGuideCardItemViewBinding(@NonNull MyGuidesGuideCardView rootView,
      @NonNull MyGuidesGuideCardView card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public MyGuidesGuideCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGuidesGuideCardItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGuidesGuideCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching via addView means parent also supplies
    // layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.my_guides_guide_card_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGuidesGuideCardItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    MyGuidesGuideCardView card = (MyGuidesGuideCardView) rootView;
    return new MyGuidesGuideCardItemViewBinding((MyGuidesGuideCardView) rootView, card);
  }
}
