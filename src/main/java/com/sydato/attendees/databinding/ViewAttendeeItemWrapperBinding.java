/*
 * Binds the view_attendee_item_wrapper layout, whose root is itself an AttendeeItemView, so bind
 * does no child lookups and only checks and casts the root. The inflate overloads build the layout
 * and delegate to bind. getRoot and attendeeItem then return the same object.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.attendees.R;
import com.sydato.attendees.view.AttendeeItemView;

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
    View root = inflater.inflate(R.layout.view_attendee_item_wrapper, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendeeItemWrapperBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is the only case reported by message, and that
    // message names the parameter instead of a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than AttendeeItemView fails here with ClassCastException.
    AttendeeItemView attendeeItem = (AttendeeItemView) rootView;

    return new ViewAttendeeItemWrapperBinding((AttendeeItemView) rootView, attendeeItem);
  }
}
