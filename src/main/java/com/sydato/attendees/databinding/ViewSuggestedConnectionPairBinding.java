/*
 * Keeps typed references to a layout with two SuggestedConnectionPairItemView children and a
 * Keyline under a LinearLayout root, which is also exposed as content. inflate builds the layout
 * and passes its root to bind. bind resolves the keyline and both items in order and throws naming
 * the first absent id. Both items share one type, so callers tell them apart only by the fields
 * suggestedConnection1 and suggestedConnection2.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.attendees.view.SuggestedConnectionPairItemView;
import com.sydato.ui.component.Keyline;

public final class ViewSuggestedConnectionPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Keyline keyline;

  @NonNull
  public final SuggestedConnectionPairItemView suggestedConnection1;

  @NonNull
  public final SuggestedConnectionPairItemView suggestedConnection2;

  private ViewSuggestedConnectionPairBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull Keyline keyline,
      @NonNull SuggestedConnectionPairItemView suggestedConnection1,
      @NonNull SuggestedConnectionPairItemView suggestedConnection2) {
    this.rootView = rootView;
    this.content = content;
    this.keyline = keyline;
    this.suggestedConnection1 = suggestedConnection1;
    this.suggestedConnection2 = suggestedConnection2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuggestedConnectionPairBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuggestedConnectionPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView attaches afterwards, so bind gets the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.view_suggested_connection_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuggestedConnectionPairBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // before the children are checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.keyline;
      Keyline keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      // If both items are missing, the message names R.id.suggestedConnection1, the first one
      // checked.
      id = R.id.suggestedConnection1;
      SuggestedConnectionPairItemView suggestedConnection1 = ViewBindings.findChildViewById(rootView, id);
      if (suggestedConnection1 == null) {
        break missingId;
      }

      id = R.id.suggestedConnection2;
      SuggestedConnectionPairItemView suggestedConnection2 = ViewBindings.findChildViewById(rootView, id);
      if (suggestedConnection2 == null) {
        break missingId;
      }

      return new ViewSuggestedConnectionPairBinding((LinearLayout) rootView, content, keyline,
          suggestedConnection1, suggestedConnection2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
