/*
 * Builds one object that holds direct references into the complete-profile login layout: a back
 * icon, the avatar views, a nested binding for the input fields, a progress overlay, a submit
 * button and a subtitle. Callers either use an inflate overload or pass an already inflated root
 * to bind. Both routes end in bind, which looks up each required child once and stops at the first
 * one that is absent. All fields are final and are set only by the private constructor that bind
 * calls.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.registration.create_user.CreateUserAvatarView;
import com.sydato.ui.component.CircularUserImageView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot without knowing
 * the concrete layout type.
 */
public final class FragmentCompleteProfileLoginBinding implements ViewBinding {
  /**
   * Holds the same view object as viewCreateUserRoot, because bind passes the root to both
   * constructor parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CircularUserImageView createUserAvatar;

  @NonNull
  public final CreateUserAvatarView createUserAvatarView;

  @NonNull
  public final ImageView createUserChangeAvatar;

  /**
   * Stored as a nested binding rather than a plain view, so callers reach the input fields through
   * that binding's own fields.
   */
  @NonNull
  public final ViewCreateUserInputFieldsBinding inputFieldsContainer;

  @NonNull
  public final ComponentProgressIndeterminateOverlay progressBar;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RelativeLayout viewCreateUserRoot;

  private FragmentCompleteProfileLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull CircularUserImageView createUserAvatar,
      @NonNull CreateUserAvatarView createUserAvatarView,
      @NonNull ImageView createUserChangeAvatar,
      @NonNull ViewCreateUserInputFieldsBinding inputFieldsContainer,
      @NonNull ComponentProgressIndeterminateOverlay progressBar,
      @NonNull AppCompatButton submit, @NonNull TextView subtitle,
      @NonNull RelativeLayout viewCreateUserRoot) {
    this.rootView = rootView;
    this.back = back;
    this.createUserAvatar = createUserAvatar;
    this.createUserAvatarView = createUserAvatarView;
    this.createUserChangeAvatar = createUserChangeAvatar;
    this.inputFieldsContainer = inputFieldsContainer;
    this.progressBar = progressBar;
    this.submit = submit;
    this.subtitle = subtitle;
    this.viewCreateUserRoot = viewCreateUserRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteProfileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container. Use the
    // three-argument overload when the destination parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteProfileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, while still using the parent to build layout parameters. Attaching is then done
    // by hand, which means bind always receives the inflated root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_complete_profile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteProfileLoginBinding bind(@NonNull View rootView) {
    // Carries the id of the view currently being looked up, so the code after the labeled block
    // can report exactly which id was missing.
    int id;
    // Each break skips the return and goes to the error path. Because the lookups run in a fixed
    // order, only the first missing view is reported. For example, if back and createUserAvatar
    // are found but createUserAvatarView is not, id still holds R.id.createUserAvatarView when the
    // exception is built.
    missingId: {
      id = R.id.back;
      // The generic lookup result is cast to ImageView on assignment. A view with this id but of
      // another class therefore ends in a ClassCastException, not the missing-view error.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.input_fields_container;
      View inputFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldsContainer == null) {
        break missingId;
      }
      // Hands the container found above to the nested binding's bind, so the container's own
      // children are resolved there.
      ViewCreateUserInputFieldsBinding binding_inputFieldsContainer = ViewCreateUserInputFieldsBinding.bind(inputFieldsContainer);

      id = R.id.progressBar;
      ComponentProgressIndeterminateOverlay progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root itself serves as this field, so it needs no lookup or null check. A root of
      // another class fails this cast with a ClassCastException.
      RelativeLayout viewCreateUserRoot = (RelativeLayout) rootView;

      return new FragmentCompleteProfileLoginBinding((RelativeLayout) rootView, back,
          createUserAvatar, createUserAvatarView, createUserChangeAvatar,
          binding_inputFieldsContainer, progressBar, submit, subtitle, viewCreateUserRoot);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so the message
    // names the view; a missing submit button gives a message ending in id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
