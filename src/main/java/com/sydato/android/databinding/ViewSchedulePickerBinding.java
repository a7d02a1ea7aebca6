/*
 * Wraps the views of the schedule picker layout so callers reach its drag handle, header, bottom
 * gradient and the month, week, single-day and two-to-four-day views through typed fields instead
 * of repeated id lookups. inflate adds the layout's views straight into a caller-supplied parent
 * and then calls bind on that parent, so the parent itself becomes the binding's root. bind either
 * resolves all seven fields or throws, so a binding it returns never holds a null field.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.schedule.picker.ui.PickerGradientView;
import com.sydato.android.schedule.picker.ui.PickerHeaderView;
import com.sydato.android.schedule.picker.ui.day.SingleDayView;
import com.sydato.android.schedule.picker.ui.day.TwoToFourDayPicker;
import com.sydato.android.schedule.picker.ui.month.MonthContainerView;
import com.sydato.android.schedule.picker.ui.week.WeekContainerView;
import com.sydato.ui.component.filter.DragHandleView;

public final class ViewSchedulePickerBinding implements ViewBinding {
    /**
     * Typed as plain View because bind accepts whatever view the layout was added to; getRoot
     * hands it back unchanged.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final DragHandleView dragHandle;

    @NonNull
    public final MonthContainerView monthView;

    @NonNull
    public final PickerGradientView pickerBottomGradient;

    @NonNull
    public final PickerHeaderView pickerHeaderView;

    @NonNull
    public final SingleDayView singleDayView;

    @NonNull
    public final TwoToFourDayPicker twoToFourDayView;

    @NonNull
    public final WeekContainerView weekView;

    private ViewSchedulePickerBinding(@NonNull View rootView, @NonNull DragHandleView dragHandle,
            @NonNull MonthContainerView monthView, @NonNull PickerGradientView pickerBottomGradient,
            @NonNull PickerHeaderView pickerHeaderView, @NonNull SingleDayView singleDayView,
            @NonNull TwoToFourDayPicker twoToFourDayView, @NonNull WeekContainerView weekView) {
        this.rootView = rootView;
        this.dragHandle = dragHandle;
        this.monthView = monthView;
        this.pickerBottomGradient = pickerBottomGradient;
        this.pickerHeaderView = pickerHeaderView;
        this.singleDayView = singleDayView;
        this.twoToFourDayView = twoToFourDayView;
        this.weekView = weekView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSchedulePickerBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // Each lookup either succeeds or stores its id and breaks out of this labeled block, which
        // skips the constructor call and falls through to the throw. The checks run in field
        // order, so when both monthView and weekView are missing only monthView is reported.
        missingId: {
            DragHandleView dragHandle = ViewBindings.findChildViewById(rootView, R.id.dragHandle);
            if (dragHandle == null) {
                id = R.id.dragHandle;
                break missingId;
            }

            MonthContainerView monthView = ViewBindings.findChildViewById(rootView, R.id.monthView);
            if (monthView == null) {
                id = R.id.monthView;
                break missingId;
            }

            PickerGradientView pickerBottomGradient = ViewBindings.findChildViewById(rootView, R.id.pickerBottomGradient);
            if (pickerBottomGradient == null) {
                id = R.id.pickerBottomGradient;
                break missingId;
            }

            PickerHeaderView pickerHeaderView = ViewBindings.findChildViewById(rootView, R.id.pickerHeaderView);
            if (pickerHeaderView == null) {
                id = R.id.pickerHeaderView;
                break missingId;
            }

            SingleDayView singleDayView = ViewBindings.findChildViewById(rootView, R.id.singleDayView);
            if (singleDayView == null) {
                id = R.id.singleDayView;
                break missingId;
            }

            TwoToFourDayPicker twoToFourDayView = ViewBindings.findChildViewById(rootView, R.id.two_to_four_day_view);
            if (twoToFourDayView == null) {
                id = R.id.two_to_four_day_view;
                break missingId;
            }

            WeekContainerView weekView = ViewBindings.findChildViewById(rootView, R.id.weekView);
            if (weekView == null) {
                id = R.id.weekView;
                break missingId;
            }

            // Reached only when all seven lookups returned non-null views.
            return new ViewSchedulePickerBinding(rootView, dragHandle, monthView,
                    pickerBottomGradient, pickerHeaderView, singleDayView, twoToFourDayView,
                    weekView);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewSchedulePickerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked even though the parameter is annotated non-null, because the annotation is not
        // enforced at run time; without a parent the inflated views would have nowhere to go and
        // bind would have no root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so there is no separate
        // root to return; bind therefore runs on parent and looks the ids up among its children.
        inflater.inflate(R.layout.view_schedule_picker, parent);
        return ViewSchedulePickerBinding.bind(parent);
    }
}
