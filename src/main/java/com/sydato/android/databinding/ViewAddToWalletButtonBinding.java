/*
 * Wraps an already inflated Button as the binding root. There are no child views to look up and no
 * inflate method, so the caller must supply the view.
 */
package com.sydato.android.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds view_add_to_wallet_button, whose only view is the button itself.
 */
public final class ViewAddToWalletButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ViewAddToWalletButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddToWalletButtonBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException carrying the message "rootView",
    // instead of being stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewAddToWalletButtonBinding((Button) rootView);
  }
}
