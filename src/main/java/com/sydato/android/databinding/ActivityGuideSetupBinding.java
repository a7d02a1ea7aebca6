/*
 * Exposes the guide setup screen as its FrameLayout root and the guideSetupView child. Both
 * inflate overloads inflate without attaching, optionally add the root to a parent, and pass it to
 * the private constructor, which does the id lookup.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/**
 * Binds activity_guide_setup.
 */
public final class ActivityGuideSetupBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final com.sydato.android.privacy.GuideSetupView guideSetupView;

  private ActivityGuideSetupBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
    // The lookup is stored unchecked; without that id the field is null.
    guideSetupView = rootView.findViewById(R.id.guideSetupView);
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide_setup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return new ActivityGuideSetupBinding((android.widget.FrameLayout) root);
  }
}
