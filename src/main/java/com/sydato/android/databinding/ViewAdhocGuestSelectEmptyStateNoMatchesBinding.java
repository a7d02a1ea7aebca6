/*
 * Binds the no-matches state of the ad hoc guest picker: a LinearLayout root with an icon and a
 * message text view. The inflate overloads create the layout and pass its root to bind. bind mixes
 * two kinds of binding: the root is exposed both as getRoot and as searchEmptyState, while the
 * icon and text are found by id and must both exist, or a NullPointerException naming the first
 * missing one is thrown.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewAdhocGuestSelectEmptyStateNoMatchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout searchEmptyState;

  @NonNull
  public final TextView searchEmptyStateText;

  private ViewAdhocGuestSelectEmptyStateNoMatchesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull LinearLayout searchEmptyState,
      @NonNull TextView searchEmptyStateText) {
    this.rootView = rootView;
    this.icon = icon;
    this.searchEmptyState = searchEmptyState;
    this.searchEmptyStateText = searchEmptyStateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocGuestSelectEmptyStateNoMatchesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdhocGuestSelectEmptyStateNoMatchesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_adhoc_guest_select_empty_state_no_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdhocGuestSelectEmptyStateNoMatchesBinding bind(@NonNull View rootView) {
    // Held outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    // Two lookups run in order, each breaking out on null. If the icon is found but the text view
    // is not, id holds R.id.searchEmptyStateText when the block is left, and that name appears in
    // the error.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // searchEmptyState is the root itself, not a child, so it is cast instead of searched and
      // does not change id; it is the same object as rootView.
      LinearLayout searchEmptyState = (LinearLayout) rootView;

      id = R.id.searchEmptyStateText;
      TextView searchEmptyStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyStateText == null) {
        break missingId;
      }

      return new ViewAdhocGuestSelectEmptyStateNoMatchesBinding((LinearLayout) rootView, icon,
          searchEmptyState, searchEmptyStateText);
    }
    // getResourceName maps the remembered id to its package:type/entry name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
