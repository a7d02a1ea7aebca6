/*
 * Keeps typed references to the create-meeting button layout. Its root LinearLayout is also
 * exposed as createMeetingButtonView and holds one required message TextView. inflate builds the
 * layout and passes its root to bind, which throws naming the message id when that child is
 * absent.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;

public final class ViewPublicProfileCreateMeetingButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout createMeetingButtonView;

  @NonNull
  public final TextView message;

  private ViewPublicProfileCreateMeetingButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout createMeetingButtonView, @NonNull TextView message) {
    this.rootView = rootView;
    this.createMeetingButtonView = createMeetingButtonView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileCreateMeetingButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileCreateMeetingButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView below, so bind
    // gets the inflated root itself.
    View root = inflater.inflate(R.layout.view_public_profile_create_meeting_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileCreateMeetingButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Cast before the lookup, so a root that is not a LinearLayout throws ClassCastException
      // before the message check.
      LinearLayout createMeetingButtonView = (LinearLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ViewPublicProfileCreateMeetingButtonBinding((LinearLayout) rootView, createMeetingButtonView, message);
    }
    // Reached only through the break, so id here is always R.id.message, resolved to its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
