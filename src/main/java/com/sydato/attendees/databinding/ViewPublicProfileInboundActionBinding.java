/*
 * Keeps typed references to the inbound invite action layout: an accept and a decline
 * SpinnerButtonLayout under a LinearLayout root. That root is also exposed as
 * publicProfileInboundActionView. inflate builds the layout and passes its root to bind, which
 * resolves both buttons in order and throws naming the first absent id.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.ui.component.SpinnerButtonLayout;

public final class ViewPublicProfileInboundActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinnerButtonLayout acceptInviteButton;

  @NonNull
  public final SpinnerButtonLayout declineInviteButton;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout publicProfileInboundActionView;

  private ViewPublicProfileInboundActionBinding(@NonNull LinearLayout rootView,
      @NonNull SpinnerButtonLayout acceptInviteButton,
      @NonNull SpinnerButtonLayout declineInviteButton,
      @NonNull LinearLayout publicProfileInboundActionView) {
    this.rootView = rootView;
    this.acceptInviteButton = acceptInviteButton;
    this.declineInviteButton = declineInviteButton;
    this.publicProfileInboundActionView = publicProfileInboundActionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileInboundActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileInboundActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout params. addView below attaches when
    // asked, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.view_public_profile_inbound_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileInboundActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Accept is checked before decline, so if both are missing the message names
      // R.id.accept_invite_button.
      id = R.id.accept_invite_button;
      SpinnerButtonLayout acceptInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptInviteButton == null) {
        break missingId;
      }

      id = R.id.decline_invite_button;
      SpinnerButtonLayout declineInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (declineInviteButton == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A missing button is therefore reported
      // before a wrong root type raises ClassCastException.
      LinearLayout publicProfileInboundActionView = (LinearLayout) rootView;

      return new ViewPublicProfileInboundActionBinding((LinearLayout) rootView, acceptInviteButton, declineInviteButton, publicProfileInboundActionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
