/*
 * Gives typed access to the parts of the survey footer: progress bar, progress text, a submit
 * button made of a LinearLayout with its own text, a submitted checkmark, a chevron and a top
 * shadow. inflate merges the footer layout into the given parent and binds that parent. bind
 * resolves the seven views in a fixed order and throws, naming the first one missing, so a partly
 * resolved footer is never returned.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.survey.R;

/**
 * Binds the survey footer (merged into SurveyProgressFooter).
 */
public final class ProgressFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The button is a LinearLayout, so its label is a separate view, submitButtonText, that must be
   * updated on its own.
   */
  @NonNull
  public final LinearLayout submitButton;

  @NonNull
  public final TextView submitButtonText;

  @NonNull
  public final ImageView submittedCheckmark;

  @NonNull
  public final TextView surveyProgress;

  /**
   * Held as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View topShadow;

  private ProgressFooterBinding(@NonNull View rootView, @NonNull ImageView chevron, @NonNull ProgressBar progressBar, @NonNull LinearLayout submitButton, @NonNull TextView submitButtonText, @NonNull ImageView submittedCheckmark, @NonNull TextView surveyProgress, @NonNull View topShadow) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.submitButtonText = submitButtonText;
    this.submittedCheckmark = submittedCheckmark;
    this.surveyProgress = surveyProgress;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is merged into the parent, which becomes the root.
   */
  @NonNull
  public static ProgressFooterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Children are merged into parent, so parent must be the view later passed to bind and
    // returned by getRoot.
    inflater.inflate(R.layout.progress_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgressFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup. If, for example, submitButtonText and topShadow
    // are both missing, the loop of checks stops at submitButtonText and that is the id reported.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submitButton;
      LinearLayout submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonText;
      TextView submitButtonText = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonText == null) {
        break missingId;
      }

      id = R.id.submittedCheckmark;
      ImageView submittedCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (submittedCheckmark == null) {
        break missingId;
      }

      id = R.id.surveyProgress;
      TextView surveyProgress = ViewBindings.findChildViewById(rootView, id);
      if (surveyProgress == null) {
        break missingId;
      }

      id = R.id.topShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded.
      return new ProgressFooterBinding(rootView, chevron, progressBar, submitButton, submitButtonText, submittedCheckmark, surveyProgress, topShadow);
    }
    // Runs only after a break, turning the last assigned id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
