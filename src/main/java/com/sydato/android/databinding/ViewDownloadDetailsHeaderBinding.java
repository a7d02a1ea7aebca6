/*
 * Binds view_download_details_header, a FrameLayout root with a single DownloadDetailsHeaderView
 * child. inflate always inflates the layout detached and then calls bind. bind either returns the
 * binding or throws a NullPointerException naming the missing id. ViewDownloadDetailsBinding calls
 * this same bind on its included header.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;
import com.sydato.android.home.guide_download.DownloadDetailsHeaderView;

/**
 * Binds the header of a guide's download details.
 */
public final class ViewDownloadDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DownloadDetailsHeaderView detailsHeader;

  private ViewDownloadDetailsHeaderBinding(@NonNull FrameLayout rootView, @NonNull DownloadDetailsHeaderView detailsHeader) {
    this.rootView = rootView;
    this.detailsHeader = detailsHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false so the returned view is the FrameLayout root. addView then
    // attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_download_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has a single lookup but keeps the shared missing-id exit, so id holds
    // R.id.detailsHeader whenever the throw below is reached.
    missingId: {
      id = R.id.detailsHeader;
      // Only views beneath the root are searched. A child with the right id but another class
      // fails with ClassCastException at this assignment.
      DownloadDetailsHeaderView detailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeader == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewDownloadDetailsHeaderBinding((FrameLayout) rootView, detailsHeader);
    }
    // Reached only after a break, so id always names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
