/*
 * Gives typed access to the views of a dropdown question card: the CollapsableSpinner, the
 * FrameLayout that wraps it, a check image and two text views named answerKey and correctTitle.
 * inflate merges the layout into the given parent and binds that parent. bind resolves the five
 * views in alphabetical order and stops at the first missing one, so a binding is returned only
 * when all of them exist.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.survey.R;
import com.sydato.survey.view.CollapsableSpinner;

/**
 * Binds a dropdown question card (merged into DropdownQuestionCard).
 */
public final class MultipleChoiceDropdownBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView answerKey;

  @NonNull
  public final ImageView checkAnswer;

  @NonNull
  public final TextView correctTitle;

  /**
   * Declared with the package's own CollapsableSpinner type, so a plain spinner with this id in
   * the layout would fail the typed lookup.
   */
  @NonNull
  public final CollapsableSpinner dropdownSpinner;

  @NonNull
  public final FrameLayout viewSpinner;

  private MultipleChoiceDropdownBinding(@NonNull View rootView, @NonNull TextView answerKey, @NonNull ImageView checkAnswer, @NonNull TextView correctTitle, @NonNull CollapsableSpinner dropdownSpinner, @NonNull FrameLayout viewSpinner) {
    this.rootView = rootView;
    this.answerKey = answerKey;
    this.checkAnswer = checkAnswer;
    this.correctTitle = correctTitle;
    this.dropdownSpinner = dropdownSpinner;
    this.viewSpinner = viewSpinner;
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
  public static MultipleChoiceDropdownBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Attaches the children directly to parent; calling bind on any other view would search a tree
    // that lacks them.
    inflater.inflate(R.layout.multiple_choice_dropdown, parent);
    return bind(parent);
  }

  @NonNull
  public static MultipleChoiceDropdownBinding bind(@NonNull View rootView) {
    int id;
    // The order of the steps fixes which id is reported: if both checkAnswer and viewSpinner are
    // absent, the message names checkAnswer, because it is looked up first.
    missingId: {
      id = R.id.answerKey;
      TextView answerKey = ViewBindings.findChildViewById(rootView, id);
      if (answerKey == null) {
        break missingId;
      }

      id = R.id.checkAnswer;
      ImageView checkAnswer = ViewBindings.findChildViewById(rootView, id);
      if (checkAnswer == null) {
        break missingId;
      }

      id = R.id.correctTitle;
      TextView correctTitle = ViewBindings.findChildViewById(rootView, id);
      if (correctTitle == null) {
        break missingId;
      }

      id = R.id.dropdownSpinner;
      CollapsableSpinner dropdownSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinner == null) {
        break missingId;
      }

      id = R.id.viewSpinner;
      FrameLayout viewSpinner = ViewBindings.findChildViewById(rootView, id);
      if (viewSpinner == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded, so every field of the new binding is
      // non-null.
      return new MultipleChoiceDropdownBinding(rootView, answerKey, checkAnswer, correctTitle, dropdownSpinner, viewSpinner);
    }
    // Runs only after a break; id still holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
