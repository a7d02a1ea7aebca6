/*
 * Binds a location list row made of a FrameLayout root and one name text view. Both inflate
 * overloads end in bind, which finds the name view by id and builds the binding, or throws a
 * NullPointerException naming the id when it is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewAdhocLocationListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView name;

  private ViewAdhocLocationListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocLocationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdhocLocationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params suited to it; attaching
    // happens below on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_adhoc_location_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdhocLocationListItemBinding bind(@NonNull View rootView) {
    // With a single required child, the check is a plain if and no labeled block is needed to
    // remember which id failed.
    int id = R.id.name;
    TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (name == null) {
      // Turns the numeric id into its package:type/entry resource name, so the message reads as
      // the view's name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout rather than looked up; a root of another type throws
    // ClassCastException.
    return new ViewAdhocLocationListItemBinding((FrameLayout) rootView, name);
  }
}
