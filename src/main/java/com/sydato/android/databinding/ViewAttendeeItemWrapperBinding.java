/*
 * Wraps an inflated view_attendee_item_wrapper layout whose root is itself an AttendeeItemView,
 * exposing that one view both through getRoot() and as the attendeeItem field. Callers either use
 * inflate, which builds the view tree and hands it to bind, or call bind directly on a view they
 * already have.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.feature.attendee.view.AttendeeItemView;

public final class ViewAttendeeItemWrapperBinding implements ViewBinding {
  @NonNull
  private final AttendeeItemView rootView;

  @NonNull
  public final AttendeeItemView attendeeItem;

  private ViewAttendeeItemWrapperBinding(@NonNull AttendeeItemView rootView,
      @NonNull AttendeeItemView attendeeItem) {
    this.rootView = rootView;
    this.attendeeItem = attendeeItem;
  }

  @Override
  @NonNull
  public AttendeeItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendeeItemWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendeeItemWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand afterwards, so both attach modes go through
    // the same bind call; when attachToParent is true, parent must be non-null because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.view_attendee_item_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendeeItemWrapperBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: the root and attendeeItem are the same object, so a root of
    // any other type fails on this cast with ClassCastException.
    AttendeeItemView attendeeItem = (AttendeeItemView) rootView;

    return new ViewAttendeeItemWrapperBinding((AttendeeItemView) rootView, attendeeItem);
  }
}
