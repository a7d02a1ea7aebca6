/*
 * Binds the fragment_reset_password layout, rooted in a RelativeLayout, to seven typed child
 * views, among them the back image, the email entry field, the reset button and a loading overlay.
 * inflate builds the view tree and hands it to bind, which resolves each child by id in a fixed
 * order. bind throws NullPointerException naming the first id it cannot find. Instances exist only
 * when all seven were found, and fields never change after construction.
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
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingResetPassword;

  @NonNull
  public final ComponentButton resetButton;

  /**
   * Typed as an AppCompatAutoCompleteTextView, so callers can attach a suggestion adapter as well
   * as read the entered text.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView resetPasswordEmail;

  @NonNull
  public final TextView resetPasswordTextMain;

  @NonNull
  public final TextView resetPasswordTextSub;

  /**
   * Private, so bind is the only way in, which guarantees all seven views were found first.
   */
  private FragmentResetPasswordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout header,
      @NonNull ComponentProgressIndeterminateOverlay loadingResetPassword,
      @NonNull ComponentButton resetButton,
      @NonNull AppCompatAutoCompleteTextView resetPasswordEmail,
      @NonNull TextView resetPasswordTextMain, @NonNull TextView resetPasswordTextSub) {
    this.rootView = rootView;
    this.back = back;
    this.header = header;
    this.loadingResetPassword = loadingResetPassword;
    this.resetButton = resetButton;
    this.resetPasswordEmail = resetPasswordEmail;
    this.resetPasswordTextMain = resetPasswordTextMain;
    this.resetPasswordTextSub = resetPasswordTextSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, giving the root no container layout parameters and leaving it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. Attachment follows on request and then needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so the shared failure path after the labeled block
    // always reports the view that stopped the binding.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingResetPassword;
      ComponentProgressIndeterminateOverlay loadingResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (loadingResetPassword == null) {
        break missingId;
      }

      id = R.id.resetButton;
      ComponentButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.resetPasswordEmail;
      AppCompatAutoCompleteTextView resetPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmail == null) {
        break missingId;
      }

      id = R.id.resetPasswordTextMain;
      TextView resetPasswordTextMain = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTextMain == null) {
        break missingId;
      }

      id = R.id.resetPasswordTextSub;
      TextView resetPasswordTextSub = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTextSub == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast needs the root to be a
      // RelativeLayout or it throws ClassCastException.
      return new FragmentResetPasswordBinding((RelativeLayout) rootView, back, header,
          loadingResetPassword, resetButton, resetPasswordEmail, resetPasswordTextMain,
          resetPasswordTextSub);
    }
    // Reached only by a break. For instance, a missing header leaves id at R.id.header after back
    // was found, and getResourceName turns it into the package:type/entry text in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
