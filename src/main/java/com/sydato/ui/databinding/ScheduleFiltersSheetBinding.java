/*
 * Binds the schedule_filters_sheet layout, a LinearLayout holding an apply and a reset TextView
 * and a RecyclerView, to typed fields. Callers inflate it, optionally into a parent, and get back
 * a binding in which all three children are present; bind can also wrap a view inflated elsewhere,
 * as long as its root is a LinearLayout.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.ui.R;

public final class ScheduleFiltersSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyFilters;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView resetFilters;

  private ScheduleFiltersSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView applyFilters, @NonNull RecyclerView recyclerView, @NonNull TextView resetFilters) {
    this.rootView = rootView;
    this.applyFilters = applyFilters;
    this.recyclerView = recyclerView;
    this.resetFilters = resetFilters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleFiltersSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleFiltersSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true needs a non-null parent, since
    // the root is added to it afterwards.
    View root = inflater.inflate(R.layout.schedule_filters_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleFiltersSheetBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order applyFilters, recyclerView, resetFilters, and the first
    // one missing stops the search, so with recyclerView and resetFilters both missing only
    // recyclerView is reported.
    missingId: {
      id = R.id.applyFilters;
      TextView applyFilters = ViewBindings.findChildViewById(rootView, id);
      if (applyFilters == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resetFilters;
      TextView resetFilters = ViewBindings.findChildViewById(rootView, id);
      if (resetFilters == null) {
        break missingId;
      }

      return new ScheduleFiltersSheetBinding((LinearLayout) rootView, applyFilters, recyclerView, resetFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
