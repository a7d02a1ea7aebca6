/*
 * Holds typed references to the views of the fragment_login layout, so callers need no
 * findViewById calls. Callers either inflate the layout through one of the two inflate methods or
 * hand an existing root to bind. Both paths end in bind, which resolves each child view by id and
 * calls the private constructor only when all of them were found. The instance keeps a FrameLayout
 * root and eleven public view fields, all final and fixed at construction.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Refers to the same FrameLayout object as rootView, since bind assigns the root itself here
   * rather than looking up a child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final LinearLayout guidebook;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlayLogin;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final AppCompatButton providerAction;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after each argument has passed its null check, so none of the fields can
   * hold null.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout container, @NonNull RelativeLayout content,
      @NonNull TextInputEditText emailField, @NonNull TextView forgotPassword,
      @NonNull LinearLayout guidebook,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlayLogin,
      @NonNull LinearLayout loginContainer, @NonNull TextInputEditText passwordField,
      @NonNull AppCompatButton providerAction, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.content = content;
    this.emailField = emailField;
    this.forgotPassword = forgotPassword;
    this.guidebook = guidebook;
    this.loadingOverlayLogin = loadingOverlayLogin;
    this.loginContainer = loginContainer;
    this.passwordField = passwordField;
    this.providerAction = providerAction;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout parameters for the root, but always inflates
    // unattached. Attachment happens below only on request, and parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // the labeled block, id still names the view that failed. Lookups run in a fixed order, and
    // only the first absent view is reported.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root itself serves as container, so rootView must be a FrameLayout or this cast throws
      // ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.email_field;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.guidebook;
      LinearLayout guidebook = ViewBindings.findChildViewById(rootView, id);
      if (guidebook == null) {
        break missingId;
      }

      id = R.id.loading_overlay_login;
      ComponentProgressIndeterminateOverlay loadingOverlayLogin = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayLogin == null) {
        break missingId;
      }

      id = R.id.login_container;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.providerAction;
      AppCompatButton providerAction = ViewBindings.findChildViewById(rootView, id);
      if (providerAction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The root cast repeats the one made for
      // container.
      return new FragmentLoginBinding((FrameLayout) rootView, back, container, content, emailField,
          forgotPassword, guidebook, loadingOverlayLogin, loginContainer, passwordField,
          providerAction, title);
    }
    // Turns the failing id into its resource name, in the form package:type/entry, so the
    // exception says which view the layout lacks. For example, if email_field is absent, back and
    // content are found first and id still holds R.id.email_field when control leaves the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
