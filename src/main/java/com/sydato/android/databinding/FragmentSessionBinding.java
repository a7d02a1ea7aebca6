/*
 * Binds the fragment_session layout, whose root ConstraintLayout also serves as
 * eventDetailsRootLayout, and exposes its image, title, toolbar, tab and pager views and a loading
 * overlay as typed fields. Both inflate variants build the view tree and pass its root to bind.
 * bind looks up each required child by id in a fixed order. One child, eventTabLayoutKeyline, is
 * wrapped in a KeylineFullBinding rather than stored directly. An absent id aborts bind with an
 * exception naming it, so a returned instance never holds a missing view.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.poi.DetailsVideoHeaderView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.databinding.KeylineFullBinding;

public final class FragmentSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout eventDetailsRootLayout;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final LinearLayout eventImageAndTitleToolbarContainer;

  @NonNull
  public final FrameLayout eventImageContainer;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TabLayout eventTabLayout;

  /**
   * Holds the binding object made from the view with this id, not the view itself.
   */
  @NonNull
  public final KeylineFullBinding eventTabLayoutKeyline;

  @NonNull
  public final Toolbar eventToolbar;

  @NonNull
  public final DetailsVideoHeaderView eventVideoHeaderView;

  @NonNull
  public final ViewPager2 eventViewPager;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlay;

  /**
   * Only bind calls this private constructor, after every argument has been found.
   */
  private FragmentSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout eventDetailsRootLayout, @NonNull ImageView eventImage,
      @NonNull LinearLayout eventImageAndTitleToolbarContainer,
      @NonNull FrameLayout eventImageContainer, @NonNull TextView eventName,
      @NonNull TabLayout eventTabLayout, @NonNull KeylineFullBinding eventTabLayoutKeyline,
      @NonNull Toolbar eventToolbar, @NonNull DetailsVideoHeaderView eventVideoHeaderView,
      @NonNull ViewPager2 eventViewPager,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlay) {
    this.rootView = rootView;
    this.eventDetailsRootLayout = eventDetailsRootLayout;
    this.eventImage = eventImage;
    this.eventImageAndTitleToolbarContainer = eventImageAndTitleToolbarContainer;
    this.eventImageContainer = eventImageContainer;
    this.eventName = eventName;
    this.eventTabLayout = eventTabLayout;
    this.eventTabLayoutKeyline = eventTabLayoutKeyline;
    this.eventToolbar = eventToolbar;
    this.eventVideoHeaderView = eventVideoHeaderView;
    this.eventViewPager = eventViewPager;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have no container to be resolved against,
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout parameters
    // for that parent yet return the layout's own root, which bind must receive; addView then
    // attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before any missing-id check.
      ConstraintLayout eventDetailsRootLayout = (ConstraintLayout) rootView;

      id = R.id.eventImage;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.eventImageAndTitleToolbarContainer;
      LinearLayout eventImageAndTitleToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventImageAndTitleToolbarContainer == null) {
        break missingId;
      }

      id = R.id.eventImageContainer;
      FrameLayout eventImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventImageContainer == null) {
        break missingId;
      }

      id = R.id.eventName;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.eventTabLayout;
      TabLayout eventTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventTabLayout == null) {
        break missingId;
      }

      id = R.id.eventTabLayoutKeyline;
      // Found as a plain View because only the binding built from it is kept.
      View eventTabLayoutKeyline = ViewBindings.findChildViewById(rootView, id);
      if (eventTabLayoutKeyline == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives an existing view.
      KeylineFullBinding binding_eventTabLayoutKeyline = KeylineFullBinding.bind(eventTabLayoutKeyline);

      id = R.id.eventToolbar;
      Toolbar eventToolbar = ViewBindings.findChildViewById(rootView, id);
      if (eventToolbar == null) {
        break missingId;
      }

      id = R.id.eventVideoHeaderView;
      DetailsVideoHeaderView eventVideoHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (eventVideoHeaderView == null) {
        break missingId;
      }

      id = R.id.eventViewPager;
      ViewPager2 eventViewPager = ViewBindings.findChildViewById(rootView, id);
      if (eventViewPager == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // The first two arguments are the same root view, cast twice.
      return new FragmentSessionBinding((ConstraintLayout) rootView, eventDetailsRootLayout,
          eventImage, eventImageAndTitleToolbarContainer, eventImageContainer, eventName,
          eventTabLayout, binding_eventTabLayoutKeyline, eventToolbar, eventVideoHeaderView,
          eventViewPager, loadingOverlay);
    }
    // Reached only through a break, so id holds the first required id in lookup order that was not
    // found; for example, it is eventToolbar when the toolbar and every view looked up after it
    // are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
