/*
 * Binds the container layout, whose root is a DrawerLayout holding content, a toolbar, two
 * progress overlays, a notification alert view and two included sub-layouts. bind looks children
 * up by id and hands the two included roots to the bind methods of their own binding classes. It
 * stores those nested bindings instead of the raw views. It throws on the first missing required
 * child, and stores tabletDrawer as found, possibly null. Callers reach the included views through
 * the drawer and termsAndPrivacyView fields.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.feature.alert.NotificationAlertView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ActivityContainerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay checkInProgressOverlay;

  @NonNull
  public final FrameLayout content;

  /**
   * Holds the nested binding for the view found under R.id.drawer, not the view itself; that
   * layout's children are reached through it.
   */
  @NonNull
  public final ActivityContainerFolderBinding drawer;

  /**
   * Same object as rootView, since bind casts the root itself for this field.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlay;

  @NonNull
  public final NotificationAlertView notificationAlertView;

  @Nullable
  public final FrameLayout tabletDrawer;

  /**
   * Like drawer, this holds a nested binding built from the view found under
   * R.id.termsAndPrivacyView.
   */
  @NonNull
  public final ViewTermsAndPrivacyUpdateBinding termsAndPrivacyView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityContainerBinding(@NonNull DrawerLayout rootView,
      @NonNull ComponentProgressIndeterminateOverlay checkInProgressOverlay,
      @NonNull FrameLayout content, @NonNull ActivityContainerFolderBinding drawer,
      @NonNull DrawerLayout drawerLayout,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlay,
      @NonNull NotificationAlertView notificationAlertView, @Nullable FrameLayout tabletDrawer,
      @NonNull ViewTermsAndPrivacyUpdateBinding termsAndPrivacyView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkInProgressOverlay = checkInProgressOverlay;
    this.content = content;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.loadingOverlay = loadingOverlay;
    this.notificationAlertView = notificationAlertView;
    this.tabletDrawer = tabletDrawer;
    this.termsAndPrivacyView = termsAndPrivacyView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root stays detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and the root is added by hand when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing;
    // tabletDrawer is optional and may be null.
    int id;
    missingId: {
      id = R.id.checkInProgressOverlay;
      ComponentProgressIndeterminateOverlay checkInProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (checkInProgressOverlay == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.drawer;
      // Typed as plain View because it is only passed on to the nested binding's bind, which wraps
      // it.
      View drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }
      ActivityContainerFolderBinding binding_drawer = ActivityContainerFolderBinding.bind(drawer);

      // This cast sits between lookups, so a root that is not a DrawerLayout throws
      // ClassCastException after drawer is found but before the later ids are checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.loadingOverlay;
      ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.notificationAlertView;
      NotificationAlertView notificationAlertView = ViewBindings.findChildViewById(rootView, id);
      if (notificationAlertView == null) {
        break missingId;
      }

      // id is set here, but no break follows. If tabletDrawer is missing, the next assignment
      // overwrites id, so this id is never reported.
      id = R.id.tabletDrawer;
      FrameLayout tabletDrawer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.termsAndPrivacyView;
      View termsAndPrivacyView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacyView == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always receives a found view.
      ViewTermsAndPrivacyUpdateBinding binding_termsAndPrivacyView = ViewTermsAndPrivacyUpdateBinding.bind(termsAndPrivacyView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView; the same object was already cast for
      // drawerLayout.
      return new ActivityContainerBinding((DrawerLayout) rootView, checkInProgressOverlay, content,
          binding_drawer, drawerLayout, loadingOverlay, notificationAlertView, tabletDrawer,
          binding_termsAndPrivacyView, toolbar);
    }
    // id names the last required child whose lookup failed, never tabletDrawer, since that lookup
    // has no break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
