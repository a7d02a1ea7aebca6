/*
 * Binds the guest list screen: its toolbar and RecyclerView are inflated straight into the
 * caller's ViewGroup. That parent becomes the binding root, and bind looks both views up under it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/**
 * Binding for view_all_guest, a merge layout: the toolbar and the list of guests.
 */
public final class ViewAllGuestBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewAllGuestBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllGuestBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Inflating with a parent and no attach flag adds the layout's children to parent, which a
    // merge root needs. The parent is then used as the root.
    inflater.inflate(R.layout.view_all_guest, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAllGuestBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and all its descendants and returns the first view found for
    // each ID.
    return new ViewAllGuestBinding(rootView, rootView.findViewById(R.id.toolbar), rootView.findViewById(R.id.recyclerView));
  }
}
