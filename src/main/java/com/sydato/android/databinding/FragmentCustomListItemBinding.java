/*
 * Builds one object that holds direct references into the custom list item layout. These are a
 * banner image, a video header, title and subtitle, description, quick info, links, location,
 * rating, contact and meeting buttons, a to-do button, a restricted warning, an overlay, a scroll
 * container and a toolbar. Both inflate overloads hand the inflated root to bind, which resolves
 * each required child in a fixed order and throws as soon as one is absent. The root also serves
 * as containerLayout, so getRoot and that field return the same ConstraintLayout.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.DescriptionView;
import com.sydato.android.app.activity.guide.details.LinksView;
import com.sydato.android.app.activity.guide.details.LocationView;
import com.sydato.android.app.activity.guide.details.OverallRatingView;
import com.sydato.android.app.activity.guide.details.QuickInfoView;
import com.sydato.android.app.activity.guide.details.poi.CustomListItemTodoButton;
import com.sydato.android.app.activity.guide.details.poi.DetailsVideoHeaderView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class FragmentCustomListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and also passed as containerLayout, so both refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerView;

  @NonNull
  public final ComponentButton contactButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final DescriptionView description;

  @NonNull
  public final DetailsVideoHeaderView detailsVideoHeaderView;

  @NonNull
  public final LinksView links;

  @NonNull
  public final LocationView locationView;

  @NonNull
  public final OverallRatingView overallRatingView;

  /**
   * Declared as a plain View, so the lookup in bind accepts any view class under this id.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final QuickInfoView quickInfo;

  @NonNull
  public final SpaceAwareEmptyState restrictedWarning;

  @NonNull
  public final ComponentButton scheduleMeetingButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final CustomListItemTodoButton todoButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which supplies every argument either from a
   * successful lookup or from the root.
   */
  private FragmentCustomListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerView, @NonNull ComponentButton contactButton,
      @NonNull ConstraintLayout containerLayout, @NonNull ScrollView content,
      @NonNull DescriptionView description, @NonNull DetailsVideoHeaderView detailsVideoHeaderView,
      @NonNull LinksView links, @NonNull LocationView locationView,
      @NonNull OverallRatingView overallRatingView, @NonNull View overlay,
      @NonNull QuickInfoView quickInfo, @NonNull SpaceAwareEmptyState restrictedWarning,
      @NonNull ComponentButton scheduleMeetingButton, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull CustomListItemTodoButton todoButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.contactButton = contactButton;
    this.containerLayout = containerLayout;
    this.content = content;
    this.description = description;
    this.detailsVideoHeaderView = detailsVideoHeaderView;
    this.links = links;
    this.locationView = locationView;
    this.overallRatingView = overallRatingView;
    this.overlay = overlay;
    this.quickInfo = quickInfo;
    this.restrictedWarning = restrictedWarning;
    this.scheduleMeetingButton = scheduleMeetingButton;
    this.subtitle = subtitle;
    this.title = title;
    this.todoButton = todoButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container. Prefer the
    // three-argument overload when the destination parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the layout's own root, which bind needs. When
    // attaching, the root is added by hand afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_custom_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomListItemBinding bind(@NonNull View rootView) {
    // Records the id being resolved so the error path after the block can name it.
    int id;
    // Leaving this block early skips the constructor call. The lookups below run top to bottom, so
    // when several views are absent only the first one met is reported.
    missingId: {
      id = R.id.banner_view;
      // The generic result is cast to ImageView on assignment. A view of the wrong type under this
      // id raises a ClassCastException instead of the missing-view error.
      ImageView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.contactButton;
      ComponentButton contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      // Taken from the root with no lookup or null check, placed between two lookups. It leaves id
      // unchanged, so a failure on content still reports content.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      DescriptionView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detailsVideoHeaderView;
      DetailsVideoHeaderView detailsVideoHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (detailsVideoHeaderView == null) {
        break missingId;
      }

      id = R.id.links;
      LinksView links = ViewBindings.findChildViewById(rootView, id);
      if (links == null) {
        break missingId;
      }

      id = R.id.locationView;
      LocationView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.overallRatingView;
      OverallRatingView overallRatingView = ViewBindings.findChildViewById(rootView, id);
      if (overallRatingView == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Only a null check applies here, since any view class fits the declared type.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.quickInfo;
      QuickInfoView quickInfo = ViewBindings.findChildViewById(rootView, id);
      if (quickInfo == null) {
        break missingId;
      }

      id = R.id.restricted_warning;
      SpaceAwareEmptyState restrictedWarning = ViewBindings.findChildViewById(rootView, id);
      if (restrictedWarning == null) {
        break missingId;
      }

      id = R.id.scheduleMeetingButton;
      ComponentButton scheduleMeetingButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMeetingButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.todo_button;
      CustomListItemTodoButton todoButton = ViewBindings.findChildViewById(rootView, id);
      if (todoButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again here. The same object already passed the cast for containerLayout,
      // so this cast cannot fail at this point.
      return new FragmentCustomListItemBinding((ConstraintLayout) rootView, bannerView,
          contactButton, containerLayout, content, description, detailsVideoHeaderView, links,
          locationView, overallRatingView, overlay, quickInfo, restrictedWarning,
          scheduleMeetingButton, subtitle, title, todoButton, toolbar);
    }
    // Converts the recorded id to its package:id/entry name; for example, a missing toolbar gives
    // a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
