/*
 * Gives typed access to the ViewPager of a grid question card. inflate merges the grid layout into
 * the given parent and binds that parent as the root. bind fails with an exception naming the
 * pager's resource if the pager is not found among the root's children.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.sydato.survey.R;

/**
 * Binds a grid question card (merged into GridQuestionCard).
 */
public final class GridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager gridViewPager;

  private GridBinding(@NonNull View rootView, @NonNull ViewPager gridViewPager) {
    this.rootView = rootView;
    this.gridViewPager = gridViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is merged into the parent, which becomes the root.
   */
  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout's children go straight into parent, so later lookups and getRoot both work on
    // parent.
    inflater.inflate(R.layout.grid, parent);
    return bind(parent);
  }

  @NonNull
  public static GridBinding bind(@NonNull View rootView) {
    int id;
    // The label lets the failed lookup skip to the shared exception below without a second null
    // check.
    missingId: {
      id = R.id.gridViewPager;
      ViewPager gridViewPager = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPager == null) {
        break missingId;
      }

      return new GridBinding(rootView, gridViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
