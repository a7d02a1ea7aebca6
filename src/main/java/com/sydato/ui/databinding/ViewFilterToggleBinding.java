/*
 * Binds the view_filter_toggle layout into a caller's parent and exposes its count TextView and
 * selected-icon ImageView. inflate attaches the layout to parent and binds parent, so getRoot
 * returns that parent, and bind fails with the missing view's resource name if either child is
 * absent.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.ui.R;

public final class ViewFilterToggleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView filterCount;

  @NonNull
  public final ImageView filterIconSelected;

  private ViewFilterToggleBinding(@NonNull View rootView, @NonNull TextView filterCount, @NonNull ImageView filterIconSelected) {
    this.rootView = rootView;
    this.filterCount = filterCount;
    this.filterIconSelected = filterIconSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterToggleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejected up front because the views must be attached to parent and parent is then the root
    // that bind searches; with null there is nothing to attach to or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_filter_toggle, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFilterToggleBinding bind(@NonNull View rootView) {
    int id;
    // Example: filterCount present and filterIconSelected absent breaks out with id set to
    // filterIconSelected, whose resource name ends the message.
    missingId: {
      id = R.id.filterCount;
      TextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        break missingId;
      }

      id = R.id.filterIconSelected;
      ImageView filterIconSelected = ViewBindings.findChildViewById(rootView, id);
      if (filterIconSelected == null) {
        break missingId;
      }

      return new ViewFilterToggleBinding(rootView, filterCount, filterIconSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
