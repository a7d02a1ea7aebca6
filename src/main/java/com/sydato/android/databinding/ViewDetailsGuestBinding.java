/*
 * Holds typed references to the views of view_details_guest: a LinearLayout root, a RecyclerView,
 * and a row made of a FrameLayout and its TextView. Both inflate overloads end in bind, which
 * casts the root and looks up the three children. The one-argument overload produces a detached
 * root that the caller must add somewhere itself.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/**
 * Binding for view_details_guest: the first guests of a meeting and its "view all" row.
 */
public final class ViewDetailsGuestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout viewAllGuestsContainer;

  @NonNull
  public final TextView viewAllGuests;

  private ViewDetailsGuestBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull FrameLayout viewAllGuestsContainer, @NonNull TextView viewAllGuests) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewAllGuestsContainer = viewAllGuestsContainer;
    this.viewAllGuests = viewAllGuests;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root. The layout params declared on its root tag
    // are not applied, because no parent exists to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so inflate returns the layout's own root and
    // not the parent. Attaching happens afterwards through addView, and only when asked.
    View root = inflater.inflate(R.layout.view_details_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsGuestBinding bind(@NonNull View rootView) {
    // The cast requires the layout root to be a LinearLayout and throws ClassCastException
    // otherwise. Each child is found by findViewById anywhere beneath the root.
    return new ViewDetailsGuestBinding((LinearLayout) rootView, rootView.findViewById(R.id.recyclerView), rootView.findViewById(R.id.viewAllGuestsContainer), rootView.findViewById(R.id.viewAllGuests));
  }
}
