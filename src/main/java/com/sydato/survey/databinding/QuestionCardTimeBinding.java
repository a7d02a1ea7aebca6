/*
 * Gives typed access to the four CollapsableSpinner dropdowns of a time question card, named for
 * hour, minute, TF and TZ. inflate merges the layout into the given parent and binds that parent
 * as the root. bind resolves the spinners in a fixed order and throws with the resource name of
 * the first one missing, so a binding is returned only when all four exist.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.survey.R;
import com.sydato.survey.view.CollapsableSpinner;

/**
 * Binds a time question card (merged into TimeQuestionCard).
 */
public final class QuestionCardTimeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CollapsableSpinner dropdownSpinnerHour;

  @NonNull
  public final CollapsableSpinner dropdownSpinnerMin;

  @NonNull
  public final CollapsableSpinner dropdownSpinnerTF;

  @NonNull
  public final CollapsableSpinner dropdownSpinnerTZ;

  private QuestionCardTimeBinding(@NonNull View rootView, @NonNull CollapsableSpinner dropdownSpinnerHour, @NonNull CollapsableSpinner dropdownSpinnerMin, @NonNull CollapsableSpinner dropdownSpinnerTF, @NonNull CollapsableSpinner dropdownSpinnerTZ) {
    this.rootView = rootView;
    this.dropdownSpinnerHour = dropdownSpinnerHour;
    this.dropdownSpinnerMin = dropdownSpinnerMin;
    this.dropdownSpinnerTF = dropdownSpinnerTF;
    this.dropdownSpinnerTZ = dropdownSpinnerTZ;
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
  public static QuestionCardTimeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Attaches the children straight to parent, which is why bind is run on parent instead of on a
    // freshly inflated view.
    inflater.inflate(R.layout.question_card_time, parent);
    return bind(parent);
  }

  @NonNull
  public static QuestionCardTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup; if both dropdownSpinnerTF and dropdownSpinnerTZ
    // are absent, the message names dropdownSpinnerTF because it is checked first.
    missingId: {
      id = R.id.dropdownSpinnerHour;
      CollapsableSpinner dropdownSpinnerHour = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerHour == null) {
        break missingId;
      }

      id = R.id.dropdownSpinnerMin;
      CollapsableSpinner dropdownSpinnerMin = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerMin == null) {
        break missingId;
      }

      id = R.id.dropdownSpinnerTF;
      CollapsableSpinner dropdownSpinnerTF = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerTF == null) {
        break missingId;
      }

      id = R.id.dropdownSpinnerTZ;
      CollapsableSpinner dropdownSpinnerTZ = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerTZ == null) {
        break missingId;
      }

      // Reached only when all four spinners were found, so every field is non-null.
      return new QuestionCardTimeBinding(rootView, dropdownSpinnerHour, dropdownSpinnerMin, dropdownSpinnerTF, dropdownSpinnerTZ);
    }
    // Runs only after a break, converting the last assigned id into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
