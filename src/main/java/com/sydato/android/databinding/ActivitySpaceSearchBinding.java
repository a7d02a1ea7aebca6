package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;
import com.sydato.android.home.searchcontainer.SearchContainer;
import com.sydato.android.spaces.view.ComponentTextFieldBoxSearchView;

/**
 * Binds the space search screen: the search field above the space results.
 */
public final class ActivitySpaceSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComponentTextFieldBoxSearchView searchTextField;

  @NonNull
  public final SearchContainer searchContainer;

  private ActivitySpaceSearchBinding(@NonNull FrameLayout rootView, @NonNull ComponentTextFieldBoxSearchView searchTextField, @NonNull SearchContainer searchContainer) {
    this.rootView = rootView;
    this.searchTextField = searchTextField;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpaceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpaceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_space_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpaceSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchTextField;
      ComponentTextFieldBoxSearchView searchTextField = ViewBindings.findChildViewById(rootView, id);
      if (searchTextField == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      SearchContainer searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      return new ActivitySpaceSearchBinding((FrameLayout) rootView, searchTextField, searchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
