/*
 * Holds typed references to the schedule header: a LinearLayout root, the month label and a nested
 * binding for the included weekday row. inflate builds the view tree and hands it to bind, so
 * callers reach both levels through one object.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/** Binds the views of schedule_header_view: the month label above the included weekday row. */
public final class ScheduleHeaderViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView monthLabel;

    @NonNull
    public final SchedulePickerHeaderBinding weekHeaderView;

    private ScheduleHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull TextView monthLabel,
            @NonNull SchedulePickerHeaderBinding weekHeaderView) {
        this.rootView = rootView;
        this.monthLabel = monthLabel;
        this.weekHeaderView = weekHeaderView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduleHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false gives the root layout params from the parent
        // while keeping it detached, so attaching happens only below and only when asked.
        View root = inflater.inflate(R.layout.schedule_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduleHeaderViewBinding bind(@NonNull View rootView) {
        // The cast needs the layout's root element to be a LinearLayout. The included row is found
        // by its include ID and passed to SchedulePickerHeaderBinding.bind, which resolves its
        // children inside that subtree.
        return new ScheduleHeaderViewBinding((LinearLayout) rootView, rootView.findViewById(R.id.monthLabel),
                SchedulePickerHeaderBinding.bind(rootView.findViewById(R.id.weekHeaderView)));
    }
}
