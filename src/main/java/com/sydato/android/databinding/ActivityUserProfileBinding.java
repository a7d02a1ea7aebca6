/*
 * Binds the views of the activity_user_profile layout to typed fields. Either inflate overload
 * inflates the layout and passes its root to bind. bind looks up each required child by id, casts
 * it to its widget type and passes the results to the private constructor. A missing child ends in
 * a NullPointerException that names the id. The avatar container is wrapped in its own nested
 * binding object rather than exposed as a plain View.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sydato.android.R;
import com.sydato.attendees.databinding.ViewProfileAvatarContainerBinding;
import com.sydato.ui.component.Keyline;

public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private rootView, because bind fills it by casting the root itself rather
   * than searching for a child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Keyline tabGroupKeyline;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A nested binding built by ViewProfileAvatarContainerBinding.bind over the view found under
   * view_profile_avatar_container, not a View itself.
   */
  @NonNull
  public final ViewProfileAvatarContainerBinding viewProfileAvatarContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityUserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull Keyline tabGroupKeyline,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull ViewProfileAvatarContainerBinding viewProfileAvatarContainer) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tabGroupKeyline = tabGroupKeyline;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewProfileAvatarContainer = viewProfileAvatarContainer;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters are not applied, and the caller must attach
   * the returned view itself.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: parent only supplies layout parameters here,
    // because inflating with true would return parent instead of the new root and bind would
    // receive the wrong view.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Lookups run in field order, so the first absent view is the one reported; if both tabLayout
    // and viewPager are missing, the message names tabLayout.
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tab_group_keyline;
      // A view with this id but another class fails the cast with ClassCastException instead of
      // reaching the missing-view message.
      Keyline tabGroupKeyline = (Keyline) ViewBindings.findChildViewById(rootView, id);
      if (tabGroupKeyline == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_profile_avatar_container;
      View viewProfileAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileAvatarContainer == null) {
        break missingId;
      }
      // Runs only after all four lookups succeed, and anything the nested bind throws propagates
      // out of this method unchanged.
      ViewProfileAvatarContainerBinding binding__viewProfileAvatarContainer = ViewProfileAvatarContainerBinding.bind(viewProfileAvatarContainer);

      return new ActivityUserProfileBinding((RelativeLayout) rootView, rootLayout,
          tabGroupKeyline, tabLayout, viewPager, binding__viewProfileAvatarContainer);
    }
    // getResourceName can itself throw if the id is not a known resource, so the message depends
    // on the id coming from R.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the form package:id/entry, so a missing tab layout yields a message
    // ending in id/tabLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
