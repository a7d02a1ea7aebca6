/*
 * Binds the magic link sent views, which are inflated straight into a caller's parent rather than
 * under a root of their own. inflate attaches the layout to the parent and binds against that
 * parent, so the binding's root is the parent. bind then requires four children in order and
 * throws naming the first missing one.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentEmptyState;

/**
 * Binds magic_link_sent, a merge layout inflated into its parent (MagicLinkSentView), which is the
 * root.
 */
public final class MagicLinkSentBinding implements ViewBinding {
  /**
   * Typed only as View because the root is whatever parent the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ComponentEmptyState emailSent;

  @NonNull
  public final View keyline;

  @NonNull
  public final TextView resendMagicLink;

  @NonNull
  public final TextView signInManuallyButton;

  private MagicLinkSentBinding(@NonNull View rootView, @NonNull ComponentEmptyState emailSent,
      @NonNull View keyline, @NonNull TextView resendMagicLink,
      @NonNull TextView signInManuallyButton) {
    this.rootView = rootView;
    this.emailSent = emailSent;
    this.keyline = keyline;
    this.resendMagicLink = resendMagicLink;
    this.signInManuallyButton = signInManuallyButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicLinkSentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views are added to it; this check fails fast with the
    // argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent.
    inflater.inflate(R.layout.magic_link_sent, parent);
    // Binding against parent means the lookups search the parent's descendants, which now include
    // the views just added.
    return bind(parent);
  }

  @NonNull
  public static MagicLinkSentBinding bind(@NonNull View rootView) {
    int id;
    // The order is emailSent, keyline, resendMagicLink, signInManuallyButton. For example, if only
    // keyline is absent, the block is left with id set to R.id.keyline.
    missingId: {
      id = R.id.emailSent;
      ComponentEmptyState emailSent = ViewBindings.findChildViewById(rootView, id);
      if (emailSent == null) {
        break missingId;
      }

      id = R.id.keyline;
      View keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      id = R.id.resendMagicLink;
      TextView resendMagicLink = ViewBindings.findChildViewById(rootView, id);
      if (resendMagicLink == null) {
        break missingId;
      }

      id = R.id.signInManuallyButton;
      TextView signInManuallyButton = ViewBindings.findChildViewById(rootView, id);
      if (signInManuallyButton == null) {
        break missingId;
      }

      return new MagicLinkSentBinding(rootView, emailSent, keyline, resendMagicLink,
          signInManuallyButton);
    }
    // The failed id becomes its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
