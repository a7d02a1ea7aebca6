/*
 * Binds an alarm row: a LinearLayout root holding the alarm text and two image views. The inflate
 * overloads create the layout and pass its root to bind, which finds all three children by id in a
 * fixed order and returns a binding only when every one exists; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ViewAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarm;

  @NonNull
  public final ImageView alarmBell;

  @NonNull
  public final ImageView alarmChevron;

  private ViewAlarmBinding(@NonNull LinearLayout rootView, @NonNull TextView alarm,
      @NonNull ImageView alarmBell, @NonNull ImageView alarmChevron) {
    this.rootView = rootView;
    this.alarm = alarm;
    this.alarmBell = alarmBell;
    this.alarmChevron = alarmChevron;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build the root's layout params; the code below attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlarmBinding bind(@NonNull View rootView) {
    // Declared outside the block so the id of a failed lookup is still known after the break.
    int id;
    // Lookups run as alarm, alarmBell, then alarmChevron, each setting id before searching. If the
    // bell and chevron are both absent, id stops at R.id.alarmBell, so only the bell is reported.
    missingId: {
      id = R.id.alarm;
      TextView alarm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarm == null) {
        break missingId;
      }

      id = R.id.alarmBell;
      ImageView alarmBell = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alarmBell == null) {
        break missingId;
      }

      id = R.id.alarmChevron;
      ImageView alarmChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alarmChevron == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root is cast to LinearLayout.
      return new ViewAlarmBinding((LinearLayout) rootView, alarm, alarmBell, alarmChevron);
    }
    // getResourceName gives the package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
