/*
 * Binds the category detail layout: a FrameLayout root with a toolbar, search view, swipe refresh
 * container, empty text, two card headers and two GuidebookRecyclerView lists. The inflate methods
 * create the tree and pass it to bind. bind finds each of the eight children by id in field order,
 * and stops at the first absent one to throw a NullPointerException naming it. Otherwise it calls
 * the private constructor. No field is optional, so a built binding never holds null views.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.search.ComponentSearchView;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ActivityCategoryDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Two fields share the GuidebookRecyclerView type and are told apart only by id, so swapping
   * those ids in the layout swaps the lists without any error.
   */
  @NonNull
  public final GuidebookRecyclerView categoriesRecyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView guidesCardHeader;

  @NonNull
  public final GuidebookRecyclerView guidesRecyclerView;

  @NonNull
  public final ComponentSearchView searchView;

  @NonNull
  public final TextView subcategoriesCardHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, so every argument has already been found and checked for null.
   */
  private ActivityCategoryDetailBinding(@NonNull FrameLayout rootView,
      @NonNull GuidebookRecyclerView categoriesRecyclerView, @NonNull TextView emptyText,
      @NonNull TextView guidesCardHeader, @NonNull GuidebookRecyclerView guidesRecyclerView,
      @NonNull ComponentSearchView searchView, @NonNull TextView subcategoriesCardHeader,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.emptyText = emptyText;
    this.guidesCardHeader = guidesCardHeader;
    this.guidesRecyclerView = guidesRecyclerView;
    this.searchView = searchView;
    this.subcategoriesCardHeader = subcategoriesCardHeader;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout rather than View, so callers need no cast to use the root as a
    // FrameLayout.
    return rootView;
  }

  @NonNull
  public static ActivityCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches manually afterwards. attachToParent true therefore
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_category_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the field order. If categoriesRecyclerView and toolbar are both absent,
      // only categoriesRecyclerView is reported.
      id = R.id.categoriesRecyclerView;
      GuidebookRecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.guidesCardHeader;
      TextView guidesCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (guidesCardHeader == null) {
        break missingId;
      }

      id = R.id.guidesRecyclerView;
      GuidebookRecyclerView guidesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (guidesRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      ComponentSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.subcategoriesCardHeader;
      TextView subcategoriesCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (subcategoriesCardHeader == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a FrameLayout throws ClassCastException
      // only after all eight lookups succeed.
      return new ActivityCategoryDetailBinding((FrameLayout) rootView, categoriesRecyclerView,
          emptyText, guidesCardHeader, guidesRecyclerView, searchView, subcategoriesCardHeader,
          swipeRefreshLayout, toolbar);
    }
    // id holds the failed child's id at this point, so the message carries its resource name
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
