/*
 * Binds the view_own_profile_connection layout, whose root is a FrameLayout, to typed references
 * for eight child views. Both inflate overloads create a detached root first and attach it only on
 * request, then hand it to bind. bind resolves every child in field order and throws naming the
 * first missing id. It casts the root to FrameLayout only after all children are found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;

public final class ViewOwnProfileConnectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View attendeeItemActionRightMargin;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ShadowLayout avatarContainer;

  @NonNull
  public final ComponentButton chatButton;

  @NonNull
  public final FrameLayout chatButtonContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  private ViewOwnProfileConnectionBinding(@NonNull FrameLayout rootView,
      @NonNull View attendeeItemActionRightMargin, @NonNull ImageView avatar,
      @NonNull ShadowLayout avatarContainer, @NonNull ComponentButton chatButton,
      @NonNull FrameLayout chatButtonContainer, @NonNull LinearLayout contentContainer,
      @NonNull TextView name, @NonNull TextView title) {
    this.rootView = rootView;
    this.attendeeItemActionRightMargin = attendeeItemActionRightMargin;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.chatButton = chatButton;
    this.chatButtonContainer = chatButtonContainer;
    this.contentContainer = contentContainer;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOwnProfileConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOwnProfileConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent's layout parameters apply to the root while leaving
    // attachment to the next step. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_own_profile_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOwnProfileConnectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // The labeled block ends at the first null lookup with id still naming it, so construction is
    // skipped.
    missingId: {
      id = R.id.attendeeItemActionRightMargin;
      View attendeeItemActionRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (attendeeItemActionRightMargin == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      ShadowLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      // The resource id is chat_button while the field is chatButton, and chat_button_container
      // maps to chatButtonContainer the same way. Both names must stay in step with the layout.
      id = R.id.chat_button;
      ComponentButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chat_button_container;
      FrameLayout chatButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatButtonContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast comes last. A missing child is reported by name first, and a root of
      // another type with all children present throws ClassCastException here.
      return new ViewOwnProfileConnectionBinding((FrameLayout) rootView,
          attendeeItemActionRightMargin, avatar, avatarContainer, chatButton, chatButtonContainer,
          contentContainer, name, title);
    }
    // Turns the integer id into its resource name so the exception identifies which child was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
