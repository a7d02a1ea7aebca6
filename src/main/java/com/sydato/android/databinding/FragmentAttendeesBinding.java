/*
 * Gives a fragment typed access to its tab strip and page container. Both inflate overloads end in
 * bind, which finds tab_group before view_pager and throws if either lookup returns null. The
 * exception names the first id that was missing.
 */
package com.sydato.android.databinding;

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
import com.sydato.android.R;

/**
 * Binding for R.layout.fragment_attendees: a ConstraintLayout root holding a TabLayout and a
 * ViewPager2.
 */
public final class FragmentAttendeesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentAttendeesBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_attendees, parent, false);
    // A true flag with a null parent fails here, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendeesBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, breaking out leaves it set to the id that was not
    // found. For example, it holds R.id.view_pager when tab_group exists but view_pager does not.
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

      return new FragmentAttendeesBinding((ConstraintLayout) rootView, tabGroup, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
