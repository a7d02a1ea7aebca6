/*
 * Inflates or binds the activity_attendees layout and exposes its ConstraintLayout root, tab_group
 * TabLayout and view_pager ViewPager2. Both inflate overloads end in bind. bind looks up each
 * child by ID and throws a NullPointerException naming the first ID it cannot find.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sydato.attendees.R;

public final class ActivityAttendeesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityAttendeesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabGroup, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabGroup = tabGroup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then adds the view by hand, so the root is returned
    // rather than the parent; passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_attendees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendeesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the last lookup, so a break out of this block leaves the ID of the
    // missing view for the message below.
    missingId: {
      id = R.id.tab_group;
      TabLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAttendeesBinding((ConstraintLayout) rootView, tabGroup, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
