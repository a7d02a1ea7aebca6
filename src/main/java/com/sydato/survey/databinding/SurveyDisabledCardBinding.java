/*
 * Holds the empty-state view of the disabled survey card. There is no inflate here, so bind takes
 * a view already in the screen's layout, finds the empty state under it and keeps the root as a
 * FrameLayout.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.survey.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

/**
 * Binds the card shown while a survey takes no submissions (included in the survey screen).
 */
public final class SurveyDisabledCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  private SurveyDisabledCardBinding(@NonNull FrameLayout rootView, @NonNull SpaceAwareEmptyState emptyState) {
    this.rootView = rootView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyDisabledCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws; a missing empty state throws earlier,
      // naming its id.
      return new SurveyDisabledCardBinding((FrameLayout) rootView, emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
