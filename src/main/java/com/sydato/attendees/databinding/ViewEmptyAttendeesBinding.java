/*
 * Inflates or wraps the empty-attendees view. It fails at once with the absent view's resource
 * name rather than handing out a null child.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

/**
 * Binding for the empty-attendees layout: a FrameLayout root holding one required
 * SpaceAwareEmptyState.
 */
public final class ViewEmptyAttendeesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyAttendeesView;

  private ViewEmptyAttendeesBinding(@NonNull FrameLayout rootView,
      @NonNull SpaceAwareEmptyState emptyAttendeesView) {
    this.rootView = rootView;
    this.emptyAttendeesView = emptyAttendeesView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand, so bind receives the
    // same root either way.
    View root = inflater.inflate(R.layout.view_empty_attendees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyAttendeesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyAttendeesView;
      SpaceAwareEmptyState emptyAttendeesView = ViewBindings.findChildViewById(rootView, id);
      if (emptyAttendeesView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ViewEmptyAttendeesBinding((FrameLayout) rootView, emptyAttendeesView);
    }
    // Reached only when the child is absent. id still holds the id that was looked for, so the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
