/*
 * Binds the fragment_profile_alerts layout, whose root is an OwnProfileAlertsView, to typed
 * fields. bind looks up the loading overlay and the alerts list among the root's views and builds
 * the instance only if both exist. inflate first creates the root from the layout and then
 * delegates to bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.feature.own_profile.view.OwnProfileAlertsView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class FragmentProfileAlertsBinding implements ViewBinding {
  @NonNull
  private final OwnProfileAlertsView rootView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlayUserProfileAlertsView;

  @NonNull
  public final GuidebookRecyclerView userProfileAlertsList;

  /**
   * Same object as rootView, because bind casts the root into this field instead of searching for
   * it, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final OwnProfileAlertsView userProfileAlertsView;

  private FragmentProfileAlertsBinding(@NonNull OwnProfileAlertsView rootView,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlayUserProfileAlertsView,
      @NonNull GuidebookRecyclerView userProfileAlertsList,
      @NonNull OwnProfileAlertsView userProfileAlertsView) {
    this.rootView = rootView;
    this.loadingOverlayUserProfileAlertsView = loadingOverlayUserProfileAlertsView;
    this.userProfileAlertsList = userProfileAlertsList;
    this.userProfileAlertsView = userProfileAlertsView;
  }

  @Override
  @NonNull
  public OwnProfileAlertsView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attachment is done below on request and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_profile_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileAlertsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that, after a break, the exception can name the view that
    // was absent.
    missingId: {
      id = R.id.loadingOverlayUserProfileAlertsView;
      ComponentProgressIndeterminateOverlay loadingOverlayUserProfileAlertsView = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayUserProfileAlertsView == null) {
        break missingId;
      }

      id = R.id.userProfileAlertsList;
      GuidebookRecyclerView userProfileAlertsList = ViewBindings.findChildViewById(rootView, id);
      if (userProfileAlertsList == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless rootView really is an OwnProfileAlertsView.
      // The constructor call repeats the same cast for the root field.
      OwnProfileAlertsView userProfileAlertsView = (OwnProfileAlertsView) rootView;

      return new FragmentProfileAlertsBinding((OwnProfileAlertsView) rootView,
          loadingOverlayUserProfileAlertsView, userProfileAlertsList, userProfileAlertsView);
    }
    // Reached only after a break, with id still holding the failing lookup's id, for example
    // R.id.userProfileAlertsList when the overlay was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
