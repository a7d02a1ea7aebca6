/*
 * Binds the to-do row layout, a ConstraintLayout holding two image views, a linear text container
 * and two text views. The inflate overloads create the layout and pass its root to bind, which
 * looks up each required child by id and either returns a binding holding all five or throws a
 * NullPointerException that names the first child it could not find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class TodoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView disclosureArrow;

  @NonNull
  public final ImageView radioButton;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView todoReference;

  @NonNull
  public final TextView todoTitle;

  private TodoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView disclosureArrow,
      @NonNull ImageView radioButton, @NonNull LinearLayout textContainer,
      @NonNull TextView todoReference, @NonNull TextView todoTitle) {
    this.rootView = rootView;
    this.disclosureArrow = disclosureArrow;
    this.radioButton = radioButton;
    this.textContainer = textContainer;
    this.todoReference = todoReference;
    this.todoTitle = todoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for that parent;
    // attachment is then done only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.todo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the failed
    // lookup, which the error message then names.
    int id;
    missingId: {
      id = R.id.disclosureArrow;
      ImageView disclosureArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (disclosureArrow == null) {
        break missingId;
      }

      id = R.id.radioButton;
      ImageView radioButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.todoReference;
      TextView todoReference = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (todoReference == null) {
        break missingId;
      }

      id = R.id.todoTitle;
      TextView todoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (todoTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new TodoItemBinding((ConstraintLayout) rootView, disclosureArrow, radioButton,
          textContainer, todoReference, todoTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
