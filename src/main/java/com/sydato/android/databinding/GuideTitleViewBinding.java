/*
 * Binds the guide title layout into typed fields for the icon and the name text. inflate
 * optionally attaches the LinearLayout root to a parent and calls bind. bind requires guideImage,
 * then title, and throws naming the first that is missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;

/**
 * Binds a guide's icon above its name.
 */
public final class GuideTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GuideIconView guideImage;

  @NonNull
  public final TextView title;

  private GuideTitleViewBinding(@NonNull LinearLayout rootView, @NonNull GuideIconView guideImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_title_view, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideTitleViewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error can name it.
    int id;
    missingId: {
      id = R.id.guideImage;
      // If guideImage is absent, title is never looked up and the message names guideImage.
      GuideIconView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new GuideTitleViewBinding((LinearLayout) rootView, guideImage, title);
    }
    // Converts the failed id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
