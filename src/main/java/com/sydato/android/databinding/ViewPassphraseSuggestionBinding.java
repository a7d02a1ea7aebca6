/*
 * Wraps the passphrase suggestion layout, whose LinearLayout root holds one button. Both inflate
 * forms create the layout with its own root, attach it only when asked, and pass that root to
 * bind. bind requires the button among the root's descendants and throws a NullPointerException
 * naming it otherwise.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;

/**
 * Binds the suggestion to enter a passphrase when a search finds nothing.
 */
public final class ViewPassphraseSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button enterPassphraseButton;

  private ViewPassphraseSuggestionBinding(@NonNull LinearLayout rootView, @NonNull Button enterPassphraseButton) {
    this.rootView = rootView;
    this.enterPassphraseButton = enterPassphraseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassphraseSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached, for a caller that adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassphraseSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind needs; addView below does the
    // attaching instead.
    View root = inflater.inflate(R.layout.view_passphrase_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassphraseSuggestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search, so the exception after the block can name the button if it is
      // absent.
      id = R.id.enterPassphraseButton;
      Button enterPassphraseButton = ViewBindings.findChildViewById(rootView, id);
      if (enterPassphraseButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ViewPassphraseSuggestionBinding((LinearLayout) rootView, enterPassphraseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
