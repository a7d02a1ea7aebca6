/*
 * Binds the fragment_change_password layout: three password fields, each with its own
 * TextInputLayout, plus a submit button, a loading overlay and a toolbar. The inflate overloads
 * inflate the layout and call bind. bind looks up all nine ids in a fixed order, casts each to its
 * class and constructs the binding only if none is missing. The first missing id ends the search
 * with a NullPointerException that names it. The RelativeLayout root is reachable only through
 * getRoot.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComponentButton changePasswordButton;

  /**
   * The edit text and its TextInputLayout come from separate ids, so each needs its own id in the
   * layout; bind does not check that the edit text sits inside that layout.
   */
  @NonNull
  public final AppCompatEditText changePasswordConfirm;

  @NonNull
  public final TextInputLayout changePasswordConfirmLayout;

  @NonNull
  public final AppCompatEditText changePasswordCurrent;

  @NonNull
  public final TextInputLayout changePasswordCurrentLayout;

  @NonNull
  public final AppCompatEditText changePasswordNew;

  @NonNull
  public final TextInputLayout changePasswordNewLayout;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingChangePassword;

  /**
   * This is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under this id
   * would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Edit texts and layouts alternate in this parameter list; swapping two AppCompatEditText or two
   * TextInputLayout arguments still compiles but binds the wrong views.
   */
  private FragmentChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull ComponentButton changePasswordButton,
      @NonNull AppCompatEditText changePasswordConfirm,
      @NonNull TextInputLayout changePasswordConfirmLayout,
      @NonNull AppCompatEditText changePasswordCurrent,
      @NonNull TextInputLayout changePasswordCurrentLayout,
      @NonNull AppCompatEditText changePasswordNew,
      @NonNull TextInputLayout changePasswordNewLayout,
      @NonNull ComponentProgressIndeterminateOverlay loadingChangePassword,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.changePasswordConfirm = changePasswordConfirm;
    this.changePasswordConfirmLayout = changePasswordConfirmLayout;
    this.changePasswordCurrent = changePasswordCurrent;
    this.changePasswordCurrentLayout = changePasswordCurrentLayout;
    this.changePasswordNew = changePasswordNew;
    this.changePasswordNewLayout = changePasswordNewLayout;
    this.loadingChangePassword = loadingChangePassword;
    this.toolbar = toolbar;
  }

  /**
   * Returns the RelativeLayout cast in bind; the other public fields point to views found below
   * it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not applied, and the caller must
    // attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the new view; with true, inflate would return parent and
    // bind would search it instead.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Checks run button, confirm, confirm layout, current, current layout, new, new layout,
    // overlay, then toolbar, and the earliest absent id is the one reported.
    missingId: {
      id = R.id.changePasswordButton;
      // ComponentButton is a project class, so a view of another class under this id throws
      // ClassCastException rather than a NullPointerException.
      ComponentButton changePasswordButton = (ComponentButton) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.changePasswordConfirm;
      AppCompatEditText changePasswordConfirm = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordConfirm == null) {
        break missingId;
      }

      id = R.id.changePasswordConfirmLayout;
      TextInputLayout changePasswordConfirmLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordConfirmLayout == null) {
        break missingId;
      }

      id = R.id.changePasswordCurrent;
      AppCompatEditText changePasswordCurrent = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordCurrent == null) {
        break missingId;
      }

      id = R.id.changePasswordCurrentLayout;
      TextInputLayout changePasswordCurrentLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordCurrentLayout == null) {
        break missingId;
      }

      id = R.id.changePasswordNew;
      AppCompatEditText changePasswordNew = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordNew == null) {
        break missingId;
      }

      id = R.id.changePasswordNewLayout;
      TextInputLayout changePasswordNewLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordNewLayout == null) {
        break missingId;
      }

      id = R.id.loadingChangePassword;
      // A view under loadingChangePassword must be a ComponentProgressIndeterminateOverlay, or the
      // cast fails before the null check.
      ComponentProgressIndeterminateOverlay loadingChangePassword = (ComponentProgressIndeterminateOverlay) ViewBindings.findChildViewById(rootView, id);
      if (loadingChangePassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Checked last, so a missing toolbar is reported only after the other eight views are found.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups, so a root that is not a RelativeLayout
      // throws ClassCastException at this point.
      return new FragmentChangePasswordBinding((RelativeLayout) rootView, changePasswordButton,
          changePasswordConfirm, changePasswordConfirmLayout, changePasswordCurrent,
          changePasswordCurrentLayout, changePasswordNew, changePasswordNewLayout,
          loadingChangePassword, toolbar);
    }
    // A missing toolbar, for example, gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
