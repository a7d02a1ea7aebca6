/*
 * Gives typed access to a calendar day cell's date number, event badge and selection circle. The
 * layout's children are inflated straight into the caller's ViewGroup, so the binding's root is
 * that parent and not a view of its own.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/**
 * Binds the views of schedule_view_picker_day, which is inflated straight into its DayView (a
 * merge layout), so the root here is that parent.
 */
public final class ScheduleViewPickerDayBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView dateNumberView;

    @NonNull
    public final ImageView hasEventsBadge;

    @NonNull
    public final ImageView selectedCircle;

    private ScheduleViewPickerDayBinding(@NonNull View rootView, @NonNull TextView dateNumberView,
            @NonNull ImageView hasEventsBadge, @NonNull ImageView selectedCircle) {
        this.rootView = rootView;
        this.dateNumberView = dateNumberView;
        this.hasEventsBadge = hasEventsBadge;
        this.selectedCircle = selectedCircle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduleViewPickerDayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches the inflated children to parent, which a merge root
        // needs. Its return value is ignored because parent is used as the root.
        inflater.inflate(R.layout.schedule_view_picker_day, parent);
        return bind(parent);
    }

    @NonNull
    public static ScheduleViewPickerDayBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and all its descendants and returns the first match for
        // each ID. If the parent also holds other views with these IDs, an earlier one in
        // traversal order could be picked.
        return new ScheduleViewPickerDayBinding(rootView, rootView.findViewById(R.id.dateNumberView),
                rootView.findViewById(R.id.hasEventsBadge), rootView.findViewById(R.id.selectedCircle));
    }
}
