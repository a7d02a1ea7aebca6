/*
 * Connects the passphrase screen's layout to code: a CoordinatorLayout root containing a toolbar,
 * a notification badge, a description text, a text input with its layout and a continue button.
 * inflate creates the layout and passes its root to bind, which looks up each child by id and
 * throws a NullPointerException naming the first one that is absent. Unlike the other bindings,
 * one field is the root itself, so the passphraseCoordinatorLayout field and getRoot return the
 * same object.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.android.home.view.NotificationBadgeView;
import com.sydato.ui.component.ComponentButton;

public final class FragmentPassphraseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComponentButton continueButton;

  @NonNull
  public final NotificationBadgeView notificationBadge;

  /**
   * Same object as rootView; bind fills it by casting the root, not by searching for a child.
   */
  @NonNull
  public final CoordinatorLayout passphraseCoordinatorLayout;

  @NonNull
  public final TextView passphraseDescription;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchEditTextContainer;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPassphraseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComponentButton continueButton,
      @NonNull NotificationBadgeView notificationBadge,
      @NonNull CoordinatorLayout passphraseCoordinatorLayout,
      @NonNull TextView passphraseDescription, @NonNull TextInputEditText searchEditText,
      @NonNull TextInputLayout searchEditTextContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.notificationBadge = notificationBadge;
    this.passphraseCoordinatorLayout = passphraseCoordinatorLayout;
    this.passphraseDescription = passphraseDescription;
    this.searchEditText = searchEditText;
    this.searchEditTextContainer = searchEditTextContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassphraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassphraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's CoordinatorLayout rather than parent;
    // attaching is handled by the addView that follows.
    View root = inflater.inflate(R.layout.fragment_passphrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassphraseBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    missingId: {
      id = R.id.continueButton;
      ComponentButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.notificationBadge;
      NotificationBadgeView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      // No lookup and no null check here, because this view is the root itself. id is not updated,
      // and the cast happens after the first two lookups succeed, so a root that is not a
      // CoordinatorLayout throws ClassCastException before the remaining views are checked.
      CoordinatorLayout passphraseCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.passphrase_description;
      TextView passphraseDescription = ViewBindings.findChildViewById(rootView, id);
      if (passphraseDescription == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_edit_text_container;
      TextInputLayout searchEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchEditTextContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as passphraseCoordinatorLayout, so both
      // fields refer to the same view.
      return new FragmentPassphraseBinding((CoordinatorLayout) rootView, continueButton,
          notificationBadge, passphraseCoordinatorLayout, passphraseDescription, searchEditText,
          searchEditTextContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
