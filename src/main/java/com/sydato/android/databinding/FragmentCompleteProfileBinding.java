/*
 * Connects the profile-completion screen's layout to code by holding typed, non-null references to
 * its eighteen views: a ConstraintLayout root, name, company, position and password fields each
 * with their own layout, the avatar views, a progress overlay, labels and a submit button. A
 * caller gets an instance from inflate, which inflates the layout and hands its root to bind, or
 * from bind directly on an already inflated view. bind resolves every view by id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find, so a returned instance
 * always has all fields set.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.android.registration.create_user.CreateUserAvatarView;
import com.sydato.ui.component.CircularUserImageView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

/**
 * Its private constructor means instances only come from bind, either directly or through inflate,
 * which always checks every view first.
 */
public final class FragmentCompleteProfileBinding implements ViewBinding {
  /**
   * Kept private with the concrete ConstraintLayout type so that getRoot can return it without a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText company;

  @NonNull
  public final TextInputLayout companyLayout;

  @NonNull
  public final CircularUserImageView createUserAvatar;

  @NonNull
  public final CreateUserAvatarView createUserAvatarView;

  @NonNull
  public final ImageView createUserChangeAvatar;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText position;

  @NonNull
  public final TextInputLayout positionLayout;

  @NonNull
  public final ComponentProgressIndeterminateOverlay progressBar;

  @NonNull
  public final TextView requiredLabel;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextView subtitle;

  /**
   * Only stores the arguments; every null check has already happened in bind, so this does no
   * checks of its own.
   */
  private FragmentCompleteProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText company, @NonNull TextInputLayout companyLayout,
      @NonNull CircularUserImageView createUserAvatar,
      @NonNull CreateUserAvatarView createUserAvatarView,
      @NonNull ImageView createUserChangeAvatar, @NonNull TextInputEditText firstName,
      @NonNull TextInputLayout firstNameLayout, @NonNull TextInputEditText lastName,
      @NonNull TextInputLayout lastNameLayout, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText position,
      @NonNull TextInputLayout positionLayout,
      @NonNull ComponentProgressIndeterminateOverlay progressBar,
      @NonNull TextView requiredLabel, @NonNull MaterialButton submit, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.company = company;
    this.companyLayout = companyLayout;
    this.createUserAvatar = createUserAvatar;
    this.createUserAvatarView = createUserAvatarView;
    this.createUserChangeAvatar = createUserChangeAvatar;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.position = position;
    this.positionLayout = positionLayout;
    this.progressBar = progressBar;
    this.requiredLabel = requiredLabel;
    this.submit = submit;
    this.subtitle = subtitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent, so the root gets no layout params from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static FragmentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root view rather than the
    // parent, which bind needs to search and cast; parent is still used for layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_complete_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, for example one a fragment already created, not
   * only on roots made by inflate.
   */
  @NonNull
  public static FragmentCompleteProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // Each lookup first stores its id in id, so when a lookup returns null the break leaves id
    // holding that view's id for the error below; any view not found beneath rootView, or not of
    // the expected type, ends the binding.
    missingId: {
      // Views are checked in this order, so if both company and submit are missing only company is
      // reported.
      id = R.id.company;
      TextInputEditText company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.companyLayout;
      TextInputLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.createUserAvatar;
      CircularUserImageView createUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (createUserAvatar == null) {
        break missingId;
      }

      id = R.id.createUserAvatarView;
      CreateUserAvatarView createUserAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (createUserAvatarView == null) {
        break missingId;
      }

      id = R.id.createUserChangeAvatar;
      ImageView createUserChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (createUserChangeAvatar == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameLayout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameLayout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.position;
      TextInputEditText position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.positionLayout;
      TextInputLayout positionLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ComponentProgressIndeterminateOverlay progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.requiredLabel;
      TextView requiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (requiredLabel == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though all children were found.
      return new FragmentCompleteProfileBinding((ConstraintLayout) rootView, company, companyLayout,
          createUserAvatar, createUserAvatarView, createUserChangeAvatar, firstName, firstNameLayout,
          lastName, lastNameLayout, password, passwordLayout, position, positionLayout, progressBar,
          requiredLabel, submit, subtitle);
    }
    // Reached only through a break. For example, if firstName is absent, id still holds
    // R.id.firstName and the message reads "Missing required view with ID: " followed by a name of
    // the form package:id/firstName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
