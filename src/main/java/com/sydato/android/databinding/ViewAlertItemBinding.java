/*
 * Binds an alert row whose root is an ActivityFeedEventItemView, holding an avatar, two badge
 * images, two Keyline dividers, a text view and a DateTimeTextView. The inflate overloads create
 * the layout and pass its root to bind, which looks up all seven children by id in a fixed order.
 * It returns a binding only when each child is present, and otherwise throws a
 * NullPointerException naming the first id that could not be found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.feature.own_profile.view.ActivityFeedEventItemView;
import com.sydato.ui.component.DateTimeTextView;
import com.sydato.ui.component.Keyline;

public final class ViewAlertItemBinding implements ViewBinding {
  @NonNull
  private final ActivityFeedEventItemView rootView;

  @NonNull
  public final ImageView alertAvatar;

  @NonNull
  public final ImageView alertBadge;

  @NonNull
  public final ImageView alertBadgeCutout;

  @NonNull
  public final Keyline alertDivider;

  @NonNull
  public final Keyline alertDividerLast;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final DateTimeTextView alertTime;

  private ViewAlertItemBinding(@NonNull ActivityFeedEventItemView rootView,
      @NonNull ImageView alertAvatar, @NonNull ImageView alertBadge,
      @NonNull ImageView alertBadgeCutout, @NonNull Keyline alertDivider,
      @NonNull Keyline alertDividerLast, @NonNull TextView alertText,
      @NonNull DateTimeTextView alertTime) {
    this.rootView = rootView;
    this.alertAvatar = alertAvatar;
    this.alertBadge = alertBadge;
    this.alertBadgeCutout = alertBadgeCutout;
    this.alertDivider = alertDivider;
    this.alertDividerLast = alertDividerLast;
    this.alertText = alertText;
    this.alertTime = alertTime;
  }

  @Override
  @NonNull
  public ActivityFeedEventItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for that parent;
    // attaching is done below on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertItemBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that after a break it still holds the id that failed, for
    // the error message.
    int id;
    // Seven lookups, each setting id first and leaving the block on null. Because they run in
    // field order, a layout lacking both alertDividerLast and alertTime reports alertDividerLast,
    // and the error moves to alertTime only once that first one is present.
    missingId: {
      id = R.id.alertAvatar;
      ImageView alertAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alertAvatar == null) {
        break missingId;
      }

      id = R.id.alertBadge;
      ImageView alertBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alertBadge == null) {
        break missingId;
      }

      id = R.id.alertBadgeCutout;
      ImageView alertBadgeCutout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alertBadgeCutout == null) {
        break missingId;
      }

      id = R.id.alertDivider;
      // Both divider lookups cast to Keyline; a view of another type under these ids throws
      // ClassCastException rather than the missing-view error.
      Keyline alertDivider = (Keyline) ViewBindings.findChildViewById(rootView, id);
      if (alertDivider == null) {
        break missingId;
      }

      id = R.id.alertDividerLast;
      Keyline alertDividerLast = (Keyline) ViewBindings.findChildViewById(rootView, id);
      if (alertDividerLast == null) {
        break missingId;
      }

      id = R.id.alertText;
      TextView alertText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.alertTime;
      // The time view must be a DateTimeTextView, not a plain TextView, or this cast fails.
      DateTimeTextView alertTime = (DateTimeTextView) ViewBindings.findChildViewById(rootView, id);
      if (alertTime == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the root is cast to
      // ActivityFeedEventItemView, so a root of another type fails here.
      return new ViewAlertItemBinding((ActivityFeedEventItemView) rootView, alertAvatar, alertBadge,
          alertBadgeCutout, alertDivider, alertDividerLast, alertText, alertTime);
    }
    // Maps the remembered id to its package:type/entry resource name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
