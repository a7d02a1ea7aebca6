/*
 * Holds the empty-state view of the card shown after submission. Only bind exists: it takes the
 * card's root from an already inflated screen, looks up the empty state beneath it, and throws,
 * naming the id, when it is absent.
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
 * Binds the card shown once a survey is submitted (included in the survey screen).
 */
public final class SurveySubmittedCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  private SurveySubmittedCardBinding(@NonNull FrameLayout rootView, @NonNull SpaceAwareEmptyState emptyState) {
    this.rootView = rootView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveySubmittedCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which getRoot returns, so a root of any other type makes
      // binding throw here.
      return new SurveySubmittedCardBinding((FrameLayout) rootView, emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
