/*
 * Binds the agreement layout: an agree button, close icon, check box, link text, loading overlay
 * and title on a LinearLayout root. inflate creates the view tree and forwards it to bind. bind
 * finds each of the six children in order and throws a NullPointerException naming the first
 * absent id. No public field refers to the root, so the root is reachable only through getRoot.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class FragmentEulaAgreementBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentButton agreeButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CheckBox eulaCheckBox;

  @NonNull
  public final TextView eulaLink;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final TextView title;

  private FragmentEulaAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentButton agreeButton, @NonNull ImageView close,
      @NonNull CheckBox eulaCheckBox, @NonNull TextView eulaLink,
      @NonNull ComponentProgressIndeterminateOverlay loading, @NonNull TextView title) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.close = close;
    this.eulaCheckBox = eulaCheckBox;
    this.eulaLink = eulaLink;
    this.loading = loading;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEulaAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, so its root has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEulaAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind needs. parent must be
    // non-null when attachToParent is true, because it is then added to by hand.
    View root = inflater.inflate(R.layout.fragment_eula_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEulaAgreementBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in the listed order, and id keeps the one that failed. For example, a
    // layout that has the first three views but lacks eulaLink leaves this block with id equal to
    // R.id.eulaLink.
    missingId: {
      id = R.id.agreeButton;
      ComponentButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      id = R.id.loading;
      // Typed as the overlay component, so a view of another class under this id fails on
      // assignment with a ClassCastException.
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here, after
      // all lookups have succeeded.
      return new FragmentEulaAgreementBinding((LinearLayout) rootView, agreeButton, close,
          eulaCheckBox, eulaLink, loading, title);
    }
    // getResourceName yields a package:id/entry string, which the message uses to name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
