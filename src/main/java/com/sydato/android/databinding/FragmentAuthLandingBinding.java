/*
 * Wires the fragment_auth_landing layout to eight typed fields covering buttons, containers, a
 * header and a loading overlay. The inflate overloads inflate the layout and pass its root to
 * bind. bind searches for each of the eight ids in turn, casts each result to its declared class
 * and constructs the binding only when all are present. The RelativeLayout root stays private
 * behind getRoot, and no public field refers to it. A missing view stops bind with a
 * NullPointerException carrying the resource name of the first absent id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.registration.ForkViewHeader;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class FragmentAuthLandingBinding implements ViewBinding {
  /**
   * Filled by the RelativeLayout cast in bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ForkViewHeader header;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlay;

  @NonNull
  public final LinearLayout loginLinkText;

  @NonNull
  public final AppCompatButton signupButton;

  /**
   * Looked up separately from ssoLoginButtonContainer, so the layout must define both ids; bind
   * does not check that one contains the other.
   */
  @NonNull
  public final AppCompatButton ssoLoginButton;

  @NonNull
  public final FrameLayout ssoLoginButtonContainer;

  /**
   * Takes nine views, each of which bind has already found to be non-null.
   */
  private FragmentAuthLandingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout container, @NonNull ForkViewHeader header,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlay,
      @NonNull LinearLayout loginLinkText, @NonNull AppCompatButton signupButton,
      @NonNull AppCompatButton ssoLoginButton, @NonNull FrameLayout ssoLoginButtonContainer) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.header = header;
    this.loadingOverlay = loadingOverlay;
    this.loginLinkText = loginLinkText;
    this.signupButton = signupButton;
    this.ssoLoginButton = ssoLoginButton;
    this.ssoLoginButtonContainer = ssoLoginButtonContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so XML layout parameters on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the inflated fragment view; inflating with true would return parent to
    // bind.
    View root = inflater.inflate(R.layout.fragment_auth_landing, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthLandingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Checks run from close through ssoLoginButtonContainer; a layout lacking both signupButton
    // and ssoLoginButton reports signupButton, because it is checked first.
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      // ForkViewHeader is a project class, so the view under R.id.header must be that class or a
      // subclass, or the cast throws ClassCastException.
      ForkViewHeader header = (ForkViewHeader) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      // The same rule applies here: anything other than a ComponentProgressIndeterminateOverlay
      // under loadingOverlay fails the cast instead of the null check.
      ComponentProgressIndeterminateOverlay loadingOverlay = (ComponentProgressIndeterminateOverlay) ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.loginLinkText;
      LinearLayout loginLinkText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginLinkText == null) {
        break missingId;
      }

      id = R.id.signupButton;
      AppCompatButton signupButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.ssoLoginButton;
      AppCompatButton ssoLoginButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginButton == null) {
        break missingId;
      }

      id = R.id.ssoLoginButtonContainer;
      FrameLayout ssoLoginButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginButtonContainer == null) {
        break missingId;
      }

      // The root is cast last, so a non-RelativeLayout root throws ClassCastException only once
      // all eight children have been found.
      return new FragmentAuthLandingBinding((RelativeLayout) rootView, close, container, header,
          loadingOverlay, loginLinkText, signupButton, ssoLoginButton, ssoLoginButtonContainer);
    }
    // For example, a missing close button gives a message ending in id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
