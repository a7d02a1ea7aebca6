/*
 * Holds a typed reference to the text view of the survey description card. inflate merges the
 * description layout into the given parent and then binds that same parent, so the parent serves
 * as the root. bind resolves the one required child and throws, naming its resource, if it is
 * absent.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.survey.R;

/**
 * Binds the survey description card (merged into DescriptionView).
 */
public final class DescriptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView descriptionView;

  private DescriptionBinding(@NonNull View rootView, @NonNull TextView descriptionView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is merged into the parent, which becomes the root.
   */
  @NonNull
  public static DescriptionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated children
    // directly to parent, which is why the lookup must run on parent.
    inflater.inflate(R.layout.description, parent);
    return bind(parent);
  }

  @NonNull
  public static DescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before the lookup so that, after the break, it still names the view that
    // could not be found.
    missingId: {
      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      return new DescriptionBinding(rootView, descriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
