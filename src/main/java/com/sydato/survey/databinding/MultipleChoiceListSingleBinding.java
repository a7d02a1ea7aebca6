/*
 * Gives typed access to the RecyclerView that lists a question's choices inside a list question
 * card. inflate merges the layout into the given parent and binds that parent, so the parent
 * serves as the root. bind throws, with the list's resource name, when that RecyclerView is not
 * found under the root.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.survey.R;

/**
 * Binds a list question card (merged into the single and multiple selection cards).
 */
public final class MultipleChoiceListSingleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The list that shows the choice rows; callers set its adapter, since the binding only locates
   * it.
   */
  @NonNull
  public final RecyclerView multipleChoiceRecyclerView;

  private MultipleChoiceListSingleBinding(@NonNull View rootView, @NonNull RecyclerView multipleChoiceRecyclerView) {
    this.rootView = rootView;
    this.multipleChoiceRecyclerView = multipleChoiceRecyclerView;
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
  public static MultipleChoiceListSingleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // No attach flag is passed, and with a non-null parent the inflater attaches by default, which
    // is why bind can run on parent.
    inflater.inflate(R.layout.multiple_choice_list_single, parent);
    return bind(parent);
  }

  @NonNull
  public static MultipleChoiceListSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before the lookup so that the exception below can name it.
      id = R.id.multipleChoiceRecyclerView;
      RecyclerView multipleChoiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (multipleChoiceRecyclerView == null) {
        break missingId;
      }

      return new MultipleChoiceListSingleBinding(rootView, multipleChoiceRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
