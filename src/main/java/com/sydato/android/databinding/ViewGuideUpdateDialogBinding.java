/*
 * Binds view_guide_update_dialog, a LinearLayout root holding one ProgressBar. inflate always
 * inflates the layout detached, optionally attaches it, and calls bind. bind returns the binding
 * or throws a NullPointerException naming the missing progress bar.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;

/**
 * Binds the guide update dialog's progress bar.
 */
public final class ViewGuideUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar updateProgressBar;

  private ViewGuideUpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar updateProgressBar) {
    this.rootView = rootView;
    this.updateProgressBar = updateProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the LinearLayout root that bind casts. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_guide_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideUpdateDialogBinding bind(@NonNull View rootView) {
    // With a single view, the labeled-block pattern is unnecessary, so the id is named directly in
    // both the lookup and the message. The id uses the name update_progress_bar, while the field
    // is updateProgressBar.
    ProgressBar updateProgressBar = ViewBindings.findChildViewById(rootView, R.id.update_progress_bar);
    if (updateProgressBar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.update_progress_bar)));
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ViewGuideUpdateDialogBinding((LinearLayout) rootView, updateProgressBar);
  }
}
