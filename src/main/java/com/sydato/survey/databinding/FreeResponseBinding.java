/*
 * Gives typed access to the two views of a free text question card: a text view named answer and
 * an editable entry field. inflate merges the layout into the given parent and binds that parent
 * as the root. bind resolves answer first and then entry, and throws with the resource name of the
 * first one it cannot find.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.survey.R;

/**
 * Binds a free text question card (merged into FreeResponseQuestionCard).
 */
public final class FreeResponseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final EditText entry;

  private FreeResponseBinding(@NonNull View rootView, @NonNull TextView answer, @NonNull EditText entry) {
    this.rootView = rootView;
    this.answer = answer;
    this.entry = entry;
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
  public static FreeResponseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Merging attaches the children directly to parent, so the binding's root is parent itself and
    // not a newly inflated view.
    inflater.inflate(R.layout.free_response, parent);
    return bind(parent);
  }

  @NonNull
  public static FreeResponseBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it holds the view that was
    // missing: answer if neither exists, entry if only answer does.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.entry;
      EditText entry = ViewBindings.findChildViewById(rootView, id);
      if (entry == null) {
        break missingId;
      }

      return new FreeResponseBinding(rootView, answer, entry);
    }
    // The name comes from the root's resources, so the message shows the resource name rather than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
