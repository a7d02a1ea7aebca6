/*
 * Binds a layout whose top view is a NextGuidesCard and which exposes no child views, so the
 * binding holds only the root, available through getRoot.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.NextGuidesCard;

public final class HomeFeedNextGuidesBinding implements ViewBinding {
  @NonNull
  private final NextGuidesCard rootView;

  private HomeFeedNextGuidesBinding(@NonNull NextGuidesCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NextGuidesCard getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedNextGuidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedNextGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_feed_next_guides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedNextGuidesBinding bind(@NonNull View rootView) {
    // Explicit null check, because there are no child lookups to fail first, and casting null
    // succeeds, so without this check a null root would be stored silently. The message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated top view is not a NextGuidesCard.
    return new HomeFeedNextGuidesBinding((NextGuidesCard) rootView);
  }
}
