/*
 * Holds typed references to the views of the sign-up layout so callers do not repeat id lookups.
 * Callers get an instance from one of the two inflate methods, which build the view tree and pass
 * it to bind, or they call bind directly on a tree that is already inflated. bind resolves
 * thirteen child views by id in a fixed order. It stops at the first absent view and reports it by
 * resource name; otherwise it hands all the views to the private constructor. The instance then
 * exposes those views as final fields and the RelativeLayout root through getRoot.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class FragmentSignupBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is the same object bind received, cast to RelativeLayout, and
   * getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final CheckBox eulaCheckBox;

  @NonNull
  public final TextView eulaLink;

  @NonNull
  public final LinearLayout guidebook;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingSignUp;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final AppCompatButton providerAction;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which passes a view for every argument and has
   * already null-checked each one.
   */
  private FragmentSignupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout container, @NonNull ScrollView content,
      @NonNull TextInputEditText emailField, @NonNull CheckBox eulaCheckBox,
      @NonNull TextView eulaLink, @NonNull LinearLayout guidebook,
      @NonNull ComponentProgressIndeterminateOverlay loadingSignUp,
      @NonNull TextInputEditText passwordField, @NonNull TextInputLayout passwordInputLayout,
      @NonNull AppCompatButton providerAction, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.content = content;
    this.emailField = emailField;
    this.eulaCheckBox = eulaCheckBox;
    this.eulaLink = eulaLink;
    this.guidebook = guidebook;
    this.loadingSignUp = loadingSignUp;
    this.passwordField = passwordField;
    this.passwordInputLayout = passwordInputLayout;
    this.providerAction = providerAction;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout params derived from a
    // container and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because a true value would make inflate return
    // parent instead of the layout's own top view, and bind needs that top view. A non-null parent
    // here only supplies layout params; attachment is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the id that was not found,
    // so the code after the block knows which view to name.
    missingId: {
      id = R.id.close;
      // findChildViewById returns null when no view with this id exists below rootView. Every
      // lookup in this block follows the same check-and-break pattern.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.email_field;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.eulaCheckBox;
      CheckBox eulaCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (eulaCheckBox == null) {
        break missingId;
      }

      id = R.id.eulaLink;
      TextView eulaLink = ViewBindings.findChildViewById(rootView, id);
      if (eulaLink == null) {
        break missingId;
      }

      id = R.id.guidebook;
      LinearLayout guidebook = ViewBindings.findChildViewById(rootView, id);
      if (guidebook == null) {
        break missingId;
      }

      id = R.id.loadingSignUp;
      ComponentProgressIndeterminateOverlay loadingSignUp = ViewBindings.findChildViewById(rootView, id);
      if (loadingSignUp == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.providerAction;
      AppCompatButton providerAction = ViewBindings.findChildViewById(rootView, id);
      if (providerAction == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the layout's top view is not a RelativeLayout, and that is checked only after every child
      // was found.
      return new FragmentSignupBinding((RelativeLayout) rootView, close, container, content,
          emailField, eulaCheckBox, eulaLink, guidebook, loadingSignUp, passwordField,
          passwordInputLayout, providerAction, subtitle, title);
    }
    // Example: if close through eulaCheckBox are found but eulaLink is not, id still holds
    // R.id.eulaLink here. getResourceName yields the full package:id/eulaLink form, so the message
    // names the exact view. Only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
