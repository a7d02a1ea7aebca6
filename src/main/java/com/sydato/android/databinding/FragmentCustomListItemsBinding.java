/*
 * Binds a layout holding a recycler view, a progress bar and a text view, with the root itself
 * exposed as slidingView. inflate creates the view tree and passes its root to bind. bind resolves
 * the three required children in order and throws with the missing id's resource name if any is
 * absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class FragmentCustomListItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout slidingView;

  private FragmentCustomListItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView empty, @NonNull ProgressBar loading, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout slidingView) {
    this.rootView = rootView;
    this.empty = empty;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.slidingView = slidingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. Attaching is done by hand
    // afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_custom_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomListItemsBinding bind(@NonNull View rootView) {
    int id;
    // If empty is found but loading is not, the block is left with id set to R.id.loading, and the
    // exception names that view.
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root without a lookup. A root that is not a RelativeLayout fails here with
      // a ClassCastException.
      RelativeLayout slidingView = (RelativeLayout) rootView;

      return new FragmentCustomListItemsBinding((RelativeLayout) rootView, empty, loading,
          recyclerView, slidingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
