/*
 * Gives a fragment typed access to its attendee list, filter button, search field with its
 * container, and swipe-refresh wrapper. A view tree is either created by inflate, which inflates
 * the layout and passes its root on, or supplied directly to bind. bind resolves five children in
 * a fixed order and constructs the instance only if all exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.ui.component.filter.FilterActionButton;

/**
 * Binding for R.layout.fragment_attendees_list; it shares the search field and swipe-refresh ids
 * with the search-space layout, but each binding only searches under its own root.
 */
public final class FragmentAttendeesListBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView attendeesList;

  @NonNull
  public final FilterActionButton filterButton;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchEditTextContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   */
  private FragmentAttendeesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attendeesList, @NonNull FilterActionButton filterButton,
      @NonNull TextInputEditText searchEditText, @NonNull TextInputLayout searchEditTextContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.attendeesList = attendeesList;
    this.filterButton = filterButton;
    this.searchEditText = searchEditText;
    this.searchEditTextContainer = searchEditTextContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendeesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. attachToRoot stays false so the inflater returns
    // the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.fragment_attendees_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendeesListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order attendeesList, filter_button, search_edit_text,
    // search_edit_text_container, swipe_refresh_layout, and id is updated before each. For
    // example, a missing filter button yields a message naming filter_button even if later views
    // are missing too.
    missingId: {
      id = R.id.attendeesList;
      RecyclerView attendeesList = ViewBindings.findChildViewById(rootView, id);
      if (attendeesList == null) {
        break missingId;
      }

      id = R.id.filter_button;
      FilterActionButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_edit_text_container;
      TextInputLayout searchEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchEditTextContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all five lookups. A root of another
      // type therefore throws ClassCastException rather than the missing-view exception.
      return new FragmentAttendeesListBinding((ConstraintLayout) rootView, attendeesList,
          filterButton, searchEditText, searchEditTextContainer, swipeRefreshLayout);
    }
    // getResourceName maps the integer id to its full resource name, so the thrown message names
    // the view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
