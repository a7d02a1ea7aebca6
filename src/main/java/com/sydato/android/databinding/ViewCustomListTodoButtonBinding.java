/*
 * Binds a list button rooted in a ConstraintLayout that holds a Keyline and a TextView. inflate
 * builds the layout detached, optionally adds it to the parent and passes it to bind. bind finds
 * both children by id, checking keyline first, and throws a NullPointerException that names
 * whichever id is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.Keyline;

public final class ViewCustomListTodoButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Keyline keyline;

  @NonNull
  public final TextView text;

  private ViewCustomListTodoButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Keyline keyline, @NonNull TextView text) {
    this.rootView = rootView;
    this.keyline = keyline;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomListTodoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomListTodoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the button root that bind expects
    // to cast; parent only provides layout parameters.
    View root = inflater.inflate(R.layout.view_custom_list_todo_button, parent, false);
    // When this is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomListTodoButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // On a break, control skips the return and reaches the throw with id naming the failed lookup.
    // If both views are missing, keyline is the one reported.
    missingId: {
      id = R.id.keyline;
      Keyline keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ViewCustomListTodoButtonBinding((ConstraintLayout) rootView, keyline, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
