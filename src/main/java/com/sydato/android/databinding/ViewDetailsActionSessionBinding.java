/*
 * Binds the session action layout, whose root is a FrameLayout holding a constraint container, an
 * icon, a message, an action button and a plain spacer view. bind finds those five children by id
 * and reuses the root itself as sessionActionView, so the binding has two fields for the same
 * FrameLayout. A missing child ends in a NullPointerException naming its id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewDetailsActionSessionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  /**
   * Same object as rootView, taken from the root rather than looked up, so it can never be the
   * missing view.
   */
  @NonNull
  public final FrameLayout sessionActionView;

  /**
   * Typed as plain View, so only View methods are available without a cast. Its resource id is
   * snake_case space_end.
   */
  @NonNull
  public final View spaceEnd;

  private ViewDetailsActionSessionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionButton, @NonNull ConstraintLayout container,
      @NonNull ImageView icon, @NonNull TextView message, @NonNull FrameLayout sessionActionView,
      @NonNull View spaceEnd) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.container = container;
    this.icon = icon;
    this.message = message;
    this.sessionActionView = sessionActionView;
    this.spaceEnd = spaceEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsActionSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsActionSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the FrameLayout root itself, which bind casts;
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.view_details_action_session, parent, false);
    // A null parent combined with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsActionSessionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break skips the return and leaves id on the failed lookup for the throw below.
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // This step changes no id and cannot break out. A rootView that is not a FrameLayout fails
      // here with a ClassCastException, after the four lookups above have succeeded.
      FrameLayout sessionActionView = (FrameLayout) rootView;

      id = R.id.space_end;
      View spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      return new ViewDetailsActionSessionBinding((FrameLayout) rootView, actionButton, container,
          icon, message, sessionActionView, spaceEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
