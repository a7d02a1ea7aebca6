/*
 * Holds direct references to the child views of view_attendee_footer so callers reach them without
 * repeated lookups. inflate is the only way to get an instance. It inflates the layout, adds the
 * root to the parent if asked, and hands that root to the private constructor, which looks up each
 * child once.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.container.SponsorView;
import com.sydato.ui.component.ComponentUserAvatarView;

/**
 * Binds the attendee footer of the container's drawer (view_attendee_footer): the signed-in
 * attendee, the badge button and the sponsors.
 */
public final class ViewAttendeeFooterBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final View attendeeContent;
  @NonNull public final TextView attendeeName;
  @NonNull public final ComponentUserAvatarView attendeePhoto;
  @NonNull public final View attendeeQRCode;
  @NonNull public final SponsorView attendeeSponsors;

  /**
   * Each lookup is findViewById on the root, so it searches the root's whole subtree rather than
   * only its direct children. The first view with a matching id is the one kept.
   */
  private ViewAttendeeFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
    attendeeContent = rootView.findViewById(R.id.attendeeContent);
    attendeeName = rootView.findViewById(R.id.attendeeName);
    attendeePhoto = rootView.findViewById(R.id.attendeePhoto);
    attendeeQRCode = rootView.findViewById(R.id.attendeeQRCode);
    attendeeSponsors = rootView.findViewById(R.id.attendeeSponsors);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendeeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent. Parent
    // is still passed so that the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.view_attendee_footer, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewAttendeeFooterBinding(root);
  }
}
