/*
 * Binds view_guide_header, a merge layout inflated into the header view passed as parent. The
 * parent becomes the binding's root, and the private constructor finds all twelve children under
 * it at once. inflate is the only entry point, and there is no separate bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;

/**
 * Binds the guide header of the container's drawer (view_guide_header, a merge layout inflated
 * into the header view itself).
 */
public final class ViewGuideHeaderBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ImageView banner;
  @NonNull public final View containerToolbar;
  @NonNull public final ImageView dateIcon;
  @NonNull public final TextView guideDate;
  @NonNull public final TextView guideLocation;
  @NonNull public final ImageView headerMenuButton;
  @NonNull public final GuideIconView icon;
  @NonNull public final ImageView locationIcon;
  @NonNull public final ImageView searchButton;
  @NonNull public final ImageView shareButton;
  @NonNull public final TextView title;
  @NonNull public final View updateNow;

  /**
   * Every field is filled by findViewById on the root, which searches the whole subtree. All
   * twelve lookups happen once, when the binding is created.
   */
  private ViewGuideHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
    banner = rootView.findViewById(R.id.banner);
    containerToolbar = rootView.findViewById(R.id.containerToolbar);
    dateIcon = rootView.findViewById(R.id.dateIcon);
    guideDate = rootView.findViewById(R.id.guideDate);
    guideLocation = rootView.findViewById(R.id.guideLocation);
    headerMenuButton = rootView.findViewById(R.id.headerMenuButton);
    icon = rootView.findViewById(R.id.icon);
    locationIcon = rootView.findViewById(R.id.locationIcon);
    searchButton = rootView.findViewById(R.id.searchButton);
    shareButton = rootView.findViewById(R.id.shareButton);
    title = rootView.findViewById(R.id.title);
    updateNow = rootView.findViewById(R.id.updateNow);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // There is no explicit null check here. A null parent makes LayoutInflater reject the merge
    // layout with an InflateException, because a merge needs a non-null root and attachment.
    inflater.inflate(R.layout.view_guide_header, parent);
    // The parent is passed as the root because the merged children now live directly under it.
    return new ViewGuideHeaderBinding(parent);
  }
}
