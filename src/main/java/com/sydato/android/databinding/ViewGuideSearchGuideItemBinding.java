/*
 * Binds view_guide_search_guide_item, a FrameLayout root with nested LinearLayouts, an action
 * Button, a SpaceIconView and two TextViews. inflate always inflates the layout detached and then
 * calls bind. bind looks up eight children in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names it. ViewGuideSearchItemBinding calls this
 * bind on its included guideItem view, so a failure here also fails the outer binding.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;
import com.sydato.android.home.view.SpaceIconView;

/**
 * Binds the guide part of a guide search result.
 */
public final class ViewGuideSearchGuideItemBinding implements ViewBinding {
  /**
   * The FrameLayout that bind casts the inflated or included root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button guideAction;

  @NonNull
  public final LinearLayout spaceContainer;

  @NonNull
  public final SpaceIconView spaceIcon;

  @NonNull
  public final TextView spaceName;

  @NonNull
  public final LinearLayout secondarySubtitleContainer;

  @NonNull
  public final TextView secondarySubtitle;

  private ViewGuideSearchGuideItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentContainer, @NonNull LinearLayout content, @NonNull Button guideAction, @NonNull LinearLayout spaceContainer, @NonNull SpaceIconView spaceIcon, @NonNull TextView spaceName, @NonNull LinearLayout secondarySubtitleContainer, @NonNull TextView secondarySubtitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.content = content;
    this.guideAction = guideAction;
    this.spaceContainer = spaceContainer;
    this.spaceIcon = spaceIcon;
    this.spaceName = spaceName;
    this.secondarySubtitleContainer = secondarySubtitleContainer;
    this.secondarySubtitle = secondarySubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideSearchGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideSearchGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which bind needs. Attaching happens
    // through addView afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_guide_search_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideSearchGuideItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // A single exit for all eight lookups keeps the error reporting in one place below the block,
    // instead of repeating it after each check.
    missingId: {
      id = R.id.contentContainer;
      // findChildViewById searches beneath the root and returns null if nothing matches. The
      // generic type is cast at this assignment, so a wrong-class view throws ClassCastException
      // rather than reaching the null check.
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.guideAction;
      Button guideAction = ViewBindings.findChildViewById(rootView, id);
      if (guideAction == null) {
        break missingId;
      }

      id = R.id.spaceContainer;
      LinearLayout spaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaceContainer == null) {
        break missingId;
      }

      // Example: with contentContainer through spaceContainer present but spaceIcon absent, the
      // break leaves id equal to R.id.spaceIcon. The last three lookups are skipped, and the
      // message names spaceIcon.
      id = R.id.spaceIcon;
      SpaceIconView spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.spaceName;
      TextView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
        break missingId;
      }

      id = R.id.secondarySubtitleContainer;
      LinearLayout secondarySubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondarySubtitleContainer == null) {
        break missingId;
      }

      id = R.id.secondarySubtitle;
      TextView secondarySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (secondarySubtitle == null) {
        break missingId;
      }

      // Reached only when all eight children were found. The root must be a FrameLayout, or the
      // cast throws ClassCastException.
      return new ViewGuideSearchGuideItemBinding((FrameLayout) rootView, contentContainer, content, guideAction, spaceContainer, spaceIcon, spaceName, secondarySubtitleContainer, secondarySubtitle);
    }
    // getResourceName converts the recorded id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
