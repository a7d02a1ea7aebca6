/*
 * Binds the fragment_check_in_result_dialog layout to six typed fields: avatar, close button,
 * title, description, prompt button and container. inflate produces the root and hands it to bind.
 * bind looks up five children by id, takes container directly from the root, and calls the private
 * constructor once all are present. The first missing id ends in a NullPointerException that names
 * it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.CircularUserImageView;
import com.sydato.ui.component.ComponentLoadingButton;

public final class FragmentCheckInResultDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularUserImageView avatar;

  @NonNull
  public final ImageView closeButton;

  /**
   * Same object as the private rootView, because bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ComponentLoadingButton prompt;

  @NonNull
  public final TextView title;

  /**
   * rootView and container receive the same instance.
   */
  private FragmentCheckInResultDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularUserImageView avatar, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout container, @NonNull TextView desc,
      @NonNull ComponentLoadingButton prompt, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.closeButton = closeButton;
    this.container = container;
    this.desc = desc;
    this.prompt = prompt;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not applied, and the caller attaches
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the dialog view; attaching during inflation would hand parent to bind
    // instead.
    View root = inflater.inflate(R.layout.fragment_check_in_result_dialog, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInResultDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Order is avatar, closeButton, desc, prompt, then title; if avatar and title are both
    // missing, avatar is reported.
    missingId: {
      id = R.id.avatar;
      CircularUserImageView avatar = (CircularUserImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Throws ClassCastException for a non-ConstraintLayout root, but only once avatar and
      // closeButton have been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.prompt;
      // ComponentLoadingButton is a project class, so a view of another class under prompt fails
      // the cast rather than the null check.
      ComponentLoadingButton prompt = (ComponentLoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentCheckInResultDialogBinding((ConstraintLayout) rootView, avatar,
          closeButton, container, desc, prompt, title);
    }
    // A missing title, for example, yields a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
