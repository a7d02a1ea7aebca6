/*
 * Binds the passphrase entry layout into five typed child fields plus its FrameLayout root.
 * inflate builds the view tree, optionally attaches it, and always finishes in bind. bind checks
 * that every required child exists before the private constructor stores them.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;

/**
 * Binds the passphrase entry screen.
 */
public final class ActivityEnterPassphraseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final EditText passphrase;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only with lookups it has already found non-null.
   */
  private ActivityEnterPassphraseBinding(@NonNull FrameLayout rootView, @NonNull ImageView clearButton, @NonNull LinearLayout contentView, @NonNull Button continueButton, @NonNull EditText passphrase, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.contentView = contentView;
    this.continueButton = continueButton;
    this.passphrase = passphrase;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterPassphraseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterPassphraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_enter_passphrase, parent, false);
    // Attaching needs a non-null parent. Inflation passed false, so the view is added exactly
    // once, here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterPassphraseBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so the failure path can report it.
    int id;
    missingId: {
      id = R.id.clearButton;
      // Lookups go clearButton, contentView, continueButton, passphrase, toolbar. A null result
      // breaks out of the labeled block to the throw and skips the rest.
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.passphrase;
      EditText passphrase = ViewBindings.findChildViewById(rootView, id);
      if (passphrase == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every child was found, so the root is cast, which requires the layout's root to be a
      // FrameLayout.
      return new ActivityEnterPassphraseBinding((FrameLayout) rootView, clearButton, contentView, continueButton, passphrase, toolbar);
    }
    // Turns the numeric id into its resource name for the message; if passphrase alone is missing,
    // the text ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
