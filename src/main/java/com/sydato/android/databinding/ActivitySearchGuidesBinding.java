/*
 * Wraps the R.layout.activity_search_guides view tree in an object with typed references to its
 * toolbar, search field and its container, tabs, pager and empty state. The inflate overloads
 * build the tree and pass its root to bind. bind finds the six child views by ID and then calls
 * the private constructor. bind also works on a FrameLayout-rooted tree inflated elsewhere.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;

/**
 * View binding for the R.layout.activity_search_guides layout. Construction succeeds only when
 * every required child view is present, so each public field is non-null afterwards.
 */
public final class ActivitySearchGuidesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root: bind assigns rootView itself here rather than looking up an ID.
   */
  @NonNull
  public final FrameLayout activityContainer;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchEditTextContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivitySearchGuidesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityContainer, @NonNull LinearLayout emptyState,
      @NonNull TextInputEditText searchEditText, @NonNull TextInputLayout searchEditTextContainer,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.emptyState = emptyState;
    this.searchEditText = searchEditText;
    this.searchEditTextContainer = searchEditTextContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchGuidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so LayoutInflater returns the layout's root rather than
    // parent. If attachToParent is true and parent is null, the call fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_guides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchGuidesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id first, so a break leaves the missing ID there for the
    // message after the block. Finishing all lookups returns from inside the block instead.
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout activityContainer = (FrameLayout) rootView;

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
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

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Argument order must match the constructor. activityContainer and the first argument are
      // the same FrameLayout.
      return new ActivitySearchGuidesBinding((FrameLayout) rootView, activityContainer, emptyState,
          searchEditText, searchEditTextContainer, tabLayout, toolbar, viewPager);
    }
    // Reached only by a break; the resource name of the first missing ID becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
