/*
 * Gives typed access to the views of a date question card: five CollapsableSpinner dropdowns (two
 * named for day, one for month, two for year), a calendar icon and two text views named answerKey
 * and correctTitle. inflate merges the layout into the given parent and binds that parent as the
 * root. bind resolves all eight views in a fixed order and throws at the first missing one, so the
 * binding exists only when every view does. Which spinners are shown or used is left to the
 * callers.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.survey.R;
import com.sydato.survey.view.CollapsableSpinner;

/**
 * Binds a date question card (merged into DateQuestionCard).
 */
public final class QuestionCardDateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView answerKey;

  @NonNull
  public final TextView correctTitle;

  /**
   * Both day spinners and both year spinners are required by bind even if a caller shows only one
   * of each pair.
   */
  @NonNull
  public final CollapsableSpinner dropdownSpinnerDayType1;

  @NonNull
  public final CollapsableSpinner dropdownSpinnerDayType2;

  @NonNull
  public final CollapsableSpinner dropdownSpinnerMonth;

  @NonNull
  public final CollapsableSpinner dropdownSpinnerYear1;

  @NonNull
  public final CollapsableSpinner dropdownSpinnerYear2;

  @NonNull
  public final ImageView iconCalendar;

  private QuestionCardDateBinding(@NonNull View rootView, @NonNull TextView answerKey, @NonNull TextView correctTitle, @NonNull CollapsableSpinner dropdownSpinnerDayType1, @NonNull CollapsableSpinner dropdownSpinnerDayType2, @NonNull CollapsableSpinner dropdownSpinnerMonth, @NonNull CollapsableSpinner dropdownSpinnerYear1, @NonNull CollapsableSpinner dropdownSpinnerYear2, @NonNull ImageView iconCalendar) {
    this.rootView = rootView;
    this.answerKey = answerKey;
    this.correctTitle = correctTitle;
    this.dropdownSpinnerDayType1 = dropdownSpinnerDayType1;
    this.dropdownSpinnerDayType2 = dropdownSpinnerDayType2;
    this.dropdownSpinnerMonth = dropdownSpinnerMonth;
    this.dropdownSpinnerYear1 = dropdownSpinnerYear1;
    this.dropdownSpinnerYear2 = dropdownSpinnerYear2;
    this.iconCalendar = iconCalendar;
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
  public static QuestionCardDateBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Merging attaches the children to parent, so bind must run on parent for the lookups to find
    // them.
    inflater.inflate(R.layout.question_card_date, parent);
    return bind(parent);
  }

  @NonNull
  public static QuestionCardDateBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the first absent view; for
    // example, a layout lacking only dropdownSpinnerYear2 passes six checks and reports that id.
    missingId: {
      id = R.id.answerKey;
      TextView answerKey = ViewBindings.findChildViewById(rootView, id);
      if (answerKey == null) {
        break missingId;
      }

      id = R.id.correctTitle;
      TextView correctTitle = ViewBindings.findChildViewById(rootView, id);
      if (correctTitle == null) {
        break missingId;
      }

      id = R.id.dropdownSpinnerDayType1;
      CollapsableSpinner dropdownSpinnerDayType1 = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerDayType1 == null) {
        break missingId;
      }

      id = R.id.dropdownSpinnerDayType2;
      CollapsableSpinner dropdownSpinnerDayType2 = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerDayType2 == null) {
        break missingId;
      }

      id = R.id.dropdownSpinnerMonth;
      CollapsableSpinner dropdownSpinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerMonth == null) {
        break missingId;
      }

      id = R.id.dropdownSpinnerYear1;
      CollapsableSpinner dropdownSpinnerYear1 = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerYear1 == null) {
        break missingId;
      }

      id = R.id.dropdownSpinnerYear2;
      CollapsableSpinner dropdownSpinnerYear2 = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerYear2 == null) {
        break missingId;
      }

      id = R.id.iconCalendar;
      ImageView iconCalendar = ViewBindings.findChildViewById(rootView, id);
      if (iconCalendar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded, so every field is set.
      return new QuestionCardDateBinding(rootView, answerKey, correctTitle, dropdownSpinnerDayType1, dropdownSpinnerDayType2, dropdownSpinnerMonth, dropdownSpinnerYear1, dropdownSpinnerYear2, iconCalendar);
    }
    // Runs only after a break, converting the last assigned id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
