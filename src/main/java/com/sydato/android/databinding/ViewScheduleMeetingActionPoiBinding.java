/*
 * Binds the view_schedule_meeting_action_poi layout, inflated directly into a caller's parent, to
 * its single ComponentButton. The parent becomes the binding's root. bind fails with a
 * NullPointerException naming the id when no button descendant is found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;

public final class ViewScheduleMeetingActionPoiBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComponentButton button;

  private ViewScheduleMeetingActionPoiBinding(@NonNull View rootView,
      @NonNull ComponentButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduleMeetingActionPoiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      // The match must be a descendant of rootView, not rootView itself. It must also be a
      // ComponentButton, or the assignment throws ClassCastException.
      ComponentButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ViewScheduleMeetingActionPoiBinding(rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewScheduleMeetingActionPoiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation alone does not stop a null parent at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's content is added under parent during inflation, so bind searches and stores
    // parent rather than a new view.
    inflater.inflate(R.layout.view_schedule_meeting_action_poi, parent);
    return bind(parent);
  }
}
