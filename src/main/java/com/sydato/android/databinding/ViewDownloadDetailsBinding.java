/*
 * Binds view_download_details: a LinearLayout holding an included header, a description, a
 * location view, a map and a download button. inflate always goes through bind. bind looks the
 * children up in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that view's resource id. The header is wrapped in its own
 * binding, so its inner view is checked as well.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;
import com.sydato.android.databinding.ViewDownloadDetailsHeaderBinding;
import com.sydato.android.home.guide_download.DownloadButton;
import com.sydato.android.home.guide_download.DownloadLocationView;
import com.sydato.android.home.guide_download.DownloadMapView;
import com.sydato.android.home.guide_download.view.DownloadDescriptionView;

/**
 * Binds a guide's download details: header, description, location, map and download button.
 */
public final class ViewDownloadDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding rather than a view. Its getRoot is the included header view found
   * under R.id.downloadDetailsHeader.
   */
  @NonNull
  public final ViewDownloadDetailsHeaderBinding downloadDetailsHeader;

  @NonNull
  public final DownloadDescriptionView detailsDescription;

  @NonNull
  public final DownloadLocationView detailsLocation;

  @NonNull
  public final DownloadMapView locationMap;

  @NonNull
  public final DownloadButton downloadButton;

  private ViewDownloadDetailsBinding(@NonNull LinearLayout rootView, @NonNull ViewDownloadDetailsHeaderBinding downloadDetailsHeader, @NonNull DownloadDescriptionView detailsDescription, @NonNull DownloadLocationView detailsLocation, @NonNull DownloadMapView locationMap, @NonNull DownloadButton downloadButton) {
    this.rootView = rootView;
    this.downloadDetailsHeader = downloadDetailsHeader;
    this.detailsDescription = detailsDescription;
    this.detailsLocation = detailsLocation;
    this.locationMap = locationMap;
    this.downloadButton = downloadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root that bind expects.
    // Attachment, when requested, happens afterwards through addView.
    View root = inflater.inflate(R.layout.view_download_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every missing view one common exit. Each step stores its id in id
    // before the lookup, so after a break id still names the view that was not found, and the code
    // below the block reports it.
    missingId: {
      id = R.id.downloadDetailsHeader;
      // findChildViewById searches the views under the root and returns null when none has the id.
      // Its generic return type means a view of the wrong class fails with ClassCastException at
      // the assignment, not at the null check.
      View downloadDetailsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsHeaderView == null) {
        break missingId;
      }
      // The nested bind throws on its own if the header lacks its detailsHeader child, so a
      // failure can come from inside this call as well as from this method.
      ViewDownloadDetailsHeaderBinding downloadDetailsHeader = ViewDownloadDetailsHeaderBinding.bind(downloadDetailsHeaderView);

      id = R.id.detailsDescription;
      DownloadDescriptionView detailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailsDescription == null) {
        break missingId;
      }

      // Example: if the header and description are found but detailsLocation is not, id holds
      // R.id.detailsLocation at the break. The lookups for locationMap and downloadButton never
      // run, and the message names detailsLocation.
      id = R.id.detailsLocation;
      DownloadLocationView detailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (detailsLocation == null) {
        break missingId;
      }

      id = R.id.locationMap;
      DownloadMapView locationMap = ViewBindings.findChildViewById(rootView, id);
      if (locationMap == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      DownloadButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ViewDownloadDetailsBinding((LinearLayout) rootView, downloadDetailsHeader, detailsDescription, detailsLocation, locationMap, downloadButton);
    }
    // getResourceName turns the numeric id into its full resource name, which is more readable in
    // the message. The failure is reported as a NullPointerException rather than a custom
    // exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
