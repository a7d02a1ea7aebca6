/*
 * Gives typed access to every view on the survey screen: the card bindings for the disabled and
 * submitted states, the loading overlay, the two empty states, the progress footer and the
 * question list with its container. inflate builds the screen layout and optionally adds it to a
 * parent; bind then resolves each view in a fixed order. The first view that is missing ends the
 * lookup, and an exception naming that view's resource is thrown, so a binding either has every
 * field set or is never created.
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
import com.sydato.survey.view.SurveyProgressFooter;
import com.sydato.ui.component.SpaceAwareEmptyState;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

/**
 * Binds the survey screen.
 */
public final class FragmentSurveyBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type, so a root of any other class
   * fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for an included card rather than a plain view, so callers reach the card's
   * own children through it.
   */
  @NonNull
  public final SurveyDisabledCardBinding disabledCard;

  @NonNull
  public final FrameLayout loadingOverlaySurveyView;

  @NonNull
  public final SpaceAwareEmptyState loginRequiredState;

  @NonNull
  public final SurveyProgressFooter progressFooter;

  @NonNull
  public final GuidebookRecyclerView questionRecyclerView;

  @NonNull
  public final FrameLayout questionRecyclerViewContainer;

  @NonNull
  public final SurveySubmittedCardBinding submittedCard;

  @NonNull
  public final SpaceAwareEmptyState unknownErrorState;

  private FragmentSurveyBinding(@NonNull FrameLayout rootView, @NonNull SurveyDisabledCardBinding disabledCard, @NonNull FrameLayout loadingOverlaySurveyView, @NonNull SpaceAwareEmptyState loginRequiredState, @NonNull SurveyProgressFooter progressFooter, @NonNull GuidebookRecyclerView questionRecyclerView, @NonNull FrameLayout questionRecyclerViewContainer, @NonNull SurveySubmittedCardBinding submittedCard, @NonNull SpaceAwareEmptyState unknownErrorState) {
    this.rootView = rootView;
    this.disabledCard = disabledCard;
    this.loadingOverlaySurveyView = loadingOverlaySurveyView;
    this.loginRequiredState = loginRequiredState;
    this.progressFooter = progressFooter;
    this.questionRecyclerView = questionRecyclerView;
    this.questionRecyclerViewContainer = questionRecyclerViewContainer;
    this.submittedCard = submittedCard;
    this.unknownErrorState = unknownErrorState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only supplies layout parameters; attaching is then
    // done by hand. parent may be null only when attachToParent is false, because otherwise
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view. For
    // example, if loginRequiredState is absent, the two earlier views resolve, id ends on
    // R.id.loginRequiredState, and that is the name reported.
    missingId: {
      id = R.id.disabledCard;
      View disabledCardView = ViewBindings.findChildViewById(rootView, id);
      if (disabledCardView == null) {
        break missingId;
      }
      // Lookups inside the included card are delegated to that card's own bind, run on the view
      // just found.
      SurveyDisabledCardBinding disabledCard = SurveyDisabledCardBinding.bind(disabledCardView);

      id = R.id.loadingOverlaySurveyView;
      FrameLayout loadingOverlaySurveyView = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlaySurveyView == null) {
        break missingId;
      }

      id = R.id.loginRequiredState;
      SpaceAwareEmptyState loginRequiredState = ViewBindings.findChildViewById(rootView, id);
      if (loginRequiredState == null) {
        break missingId;
      }

      id = R.id.progressFooter;
      SurveyProgressFooter progressFooter = ViewBindings.findChildViewById(rootView, id);
      if (progressFooter == null) {
        break missingId;
      }

      id = R.id.questionRecyclerView;
      GuidebookRecyclerView questionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (questionRecyclerView == null) {
        break missingId;
      }

      id = R.id.questionRecyclerViewContainer;
      FrameLayout questionRecyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionRecyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.submittedCard;
      View submittedCardView = ViewBindings.findChildViewById(rootView, id);
      if (submittedCardView == null) {
        break missingId;
      }
      // Bound at this step, after all earlier lookups have succeeded, in the same way as the
      // disabled card.
      SurveySubmittedCardBinding submittedCard = SurveySubmittedCardBinding.bind(submittedCardView);

      id = R.id.unknownErrorState;
      SpaceAwareEmptyState unknownErrorState = ViewBindings.findChildViewById(rootView, id);
      if (unknownErrorState == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast of the root happens here, after
      // the children are known to exist.
      return new FragmentSurveyBinding((FrameLayout) rootView, disabledCard, loadingOverlaySurveyView, loginRequiredState, progressFooter, questionRecyclerView, questionRecyclerViewContainer, submittedCard, unknownErrorState);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
