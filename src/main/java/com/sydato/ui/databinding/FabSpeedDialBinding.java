/*
 * Binds the fab_speed_dial layout, whose views are added straight into a caller-given parent, to
 * typed fields for its FloatingActionButton and RelativeLayout container. inflate adds the views
 * to parent and then binds parent itself, so getRoot returns that parent rather than a view of
 * this layout.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.sydato.ui.R;

public final class FabSpeedDialBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RelativeLayout fabContainer;

  private FabSpeedDialBinding(@NonNull View rootView, @NonNull FloatingActionButton fab, @NonNull RelativeLayout fabContainer) {
    this.rootView = rootView;
    this.fab = fab;
    this.fabContainer = fabContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FabSpeedDialBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, and bind then searches parent, which is why
    // parent must not be null.
    inflater.inflate(R.layout.fab_speed_dial, parent);
    return bind(parent);
  }

  @NonNull
  public static FabSpeedDialBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so a break reports exactly the view that was not found,
    // e.g. fabContainer when fab exists.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabContainer;
      RelativeLayout fabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      return new FabSpeedDialBinding(rootView, fab, fabContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
