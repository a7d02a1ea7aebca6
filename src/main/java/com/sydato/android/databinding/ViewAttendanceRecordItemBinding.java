/*
 * Holds the avatar, name, overflow icon and verification text views of one attendance record item,
 * whose root is a LinearLayout. The inflate overloads create the item layout and hand it to bind.
 * bind finds the four children by id and throws a NullPointerException naming the first one that
 * is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentUserAvatarView;

public final class ViewAttendanceRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentUserAvatarView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView overflow;

  @NonNull
  public final TextView verificationInfo;

  private ViewAttendanceRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentUserAvatarView avatar, @NonNull TextView name, @NonNull ImageView overflow,
      @NonNull TextView verificationInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.overflow = overflow;
    this.verificationInfo = verificationInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a LinearLayout because the constructor call casts it. Any other view
   * type fails with a ClassCastException, and only after all four lookups have succeeded.
   */
  @NonNull
  public static ViewAttendanceRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and reaches the throw below with id set to the
    // failed lookup.
    missingId: {
      id = R.id.avatar;
      ComponentUserAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageView overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      id = R.id.verificationInfo;
      TextView verificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (verificationInfo == null) {
        break missingId;
      }

      return new ViewAttendanceRecordItemBinding((LinearLayout) rootView, avatar, name, overflow,
          verificationInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and leaves the item unattached.
   */
  @NonNull
  public static ViewAttendanceRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendanceRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. inflate then returns the item's own root rather than parent, and that root is what
    // gets bound.
    View root = inflater.inflate(R.layout.view_attendance_record_item, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
