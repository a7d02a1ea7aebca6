/*
 * Wraps view_details_guest_item, a LinearLayout holding a MeetingStatusImageView and a TextView,
 * and keeps references to both. The inflate overloads inflate the layout detached, add it to the
 * parent only when attachToParent is true, and then call bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sydato.android.app.activity.guide.details.MeetingStatusImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/**
 * Binding for view_details_guest_item: a guest row's invitation status and organizer badge.
 */
public final class ViewDetailsGuestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeetingStatusImageView meetingStatusImage;

  @NonNull
  public final TextView ownerBadge;

  private ViewDetailsGuestItemBinding(@NonNull LinearLayout rootView, @NonNull MeetingStatusImageView meetingStatusImage, @NonNull TextView ownerBadge) {
    this.rootView = rootView;
    this.meetingStatusImage = meetingStatusImage;
    this.ownerBadge = ownerBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsGuestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is unattached and its root layout
    // params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsGuestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_details_guest_item, parent, false);
    // A true flag with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsGuestItemBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException. The two children are
    // found with findViewById anywhere under that root.
    return new ViewDetailsGuestItemBinding((LinearLayout) rootView, rootView.findViewById(R.id.meetingStatusImage), rootView.findViewById(R.id.ownerBadge));
  }
}
