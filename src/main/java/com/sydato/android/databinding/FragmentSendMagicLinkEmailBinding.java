/*
 * Binds the fragment_send_magic_link_email layout, whose root is a RelativeLayout, to typed fields
 * for its views: back button, header, email title, subtitle, input field with its container, send
 * button and loading overlay. Both inflate methods route to bind. bind looks up each required
 * child by id once and fails fast if any is absent, so code holding this object can use every
 * field without null checks.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class FragmentSendMagicLinkEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextInputLayout emailTextContainer;

  @NonNull
  public final TextInputEditText emailTextInput;

  @NonNull
  public final TextView emailTextSubtitle;

  @NonNull
  public final TextView emailTextTitle;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlay;

  @NonNull
  public final MaterialButton sendButton;

  private FragmentSendMagicLinkEmailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextInputLayout emailTextContainer, @NonNull TextInputEditText emailTextInput,
      @NonNull TextView emailTextSubtitle, @NonNull TextView emailTextTitle,
      @NonNull FrameLayout header, @NonNull ComponentProgressIndeterminateOverlay loadingOverlay,
      @NonNull MaterialButton sendButton) {
    this.rootView = rootView;
    this.back = back;
    this.emailTextContainer = emailTextContainer;
    this.emailTextInput = emailTextInput;
    this.emailTextSubtitle = emailTextSubtitle;
    this.emailTextTitle = emailTextTitle;
    this.header = header;
    this.loadingOverlay = loadingOverlay;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendMagicLinkEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendMagicLinkEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only supplies layout params. addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_send_magic_link_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendMagicLinkEmailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because it is set before every findChildViewById
    // call, it names the missing view when the block is left by break.
    int id;
    // Lookups run in field order and stop at the first miss. If both emailTextInput and sendButton
    // were absent, only emailTextInput would be reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.emailTextContainer;
      TextInputLayout emailTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailTextContainer == null) {
        break missingId;
      }

      id = R.id.emailTextInput;
      TextInputEditText emailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.emailTextSubtitle;
      TextView emailTextSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTextSubtitle == null) {
        break missingId;
      }

      id = R.id.emailTextTitle;
      TextView emailTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTextTitle == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed, so a root that is not a
      // RelativeLayout surfaces as ClassCastException here.
      return new FragmentSendMagicLinkEmailBinding((RelativeLayout) rootView, back,
          emailTextContainer, emailTextInput, emailTextSubtitle, emailTextTitle, header,
          loadingOverlay, sendButton);
    }
    // Turns the numeric id into its resource name, so the exception message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
