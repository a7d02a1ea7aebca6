/*
 * Holds typed references to one tab of the short date picker: the weekday text, the date number
 * and the selection circle, under a RelativeLayout root. inflate builds the tab and passes it to
 * bind, which resolves the three children by ID.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/** Binds the views of schedule_view_picker_short_tab, one date's tab of the short picker. */
public final class ScheduleViewPickerShortTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView dateDayOfWeek;

    @NonNull
    public final TextView dateNumberView;

    @NonNull
    public final ImageView selectedCircle;

    private ScheduleViewPickerShortTabBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateDayOfWeek,
            @NonNull TextView dateNumberView, @NonNull ImageView selectedCircle) {
        this.rootView = rootView;
        this.dateDayOfWeek = dateDayOfWeek;
        this.dateNumberView = dateNumberView;
        this.selectedCircle = selectedCircle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduleViewPickerShortTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater create layout params from the
        // parent while the tab stays detached. addView then attaches it only on request, so bind
        // always receives the tab's own root, whether or not it was attached.
        View root = inflater.inflate(R.layout.schedule_view_picker_short_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduleViewPickerShortTabBinding bind(@NonNull View rootView) {
        // The cast relies on the layout's root element being a RelativeLayout; any other root type
        // throws ClassCastException here before any child is looked up.
        return new ScheduleViewPickerShortTabBinding((RelativeLayout) rootView, rootView.findViewById(R.id.dateDayOfWeek),
                rootView.findViewById(R.id.dateNumberView), rootView.findViewById(R.id.selectedCircle));
    }
}
