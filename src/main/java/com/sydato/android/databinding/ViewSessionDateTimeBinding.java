/*
 * Wraps the session date and time callout layout, exposing its calendar button, icon, plain and
 * bold left and right texts, divider and two keyline views as typed fields. inflate builds the
 * layout without attaching it, adds it to a parent only when asked, and passes the new root to
 * bind. bind looks up all nine child views in turn and then casts the root to ChameleonGBCallout.
 * A missing view aborts with an exception naming its id, and a root of another type fails the
 * cast, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.themeable.ChameleonGBCallout;

public final class ViewSessionDateTimeBinding implements ViewBinding {
    /**
     * Kept as ChameleonGBCallout so getRoot can return the callout type and callers need no cast.
     */
    @NonNull
    private final ChameleonGBCallout rootView;

    @NonNull
    public final ImageView addToDeviceCalendarButton;

    @NonNull
    public final TextView boldLeft;

    @NonNull
    public final TextView boldRight;

    @NonNull
    public final RelativeLayout divider;

    @NonNull
    public final View dividerKeylineBottom;

    @NonNull
    public final View dividerKeylineTop;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView left;

    @NonNull
    public final TextView right;

    private ViewSessionDateTimeBinding(@NonNull ChameleonGBCallout rootView,
            @NonNull ImageView addToDeviceCalendarButton, @NonNull TextView boldLeft,
            @NonNull TextView boldRight, @NonNull RelativeLayout divider,
            @NonNull View dividerKeylineBottom, @NonNull View dividerKeylineTop,
            @NonNull ImageView icon, @NonNull TextView left, @NonNull TextView right) {
        this.rootView = rootView;
        this.addToDeviceCalendarButton = addToDeviceCalendarButton;
        this.boldLeft = boldLeft;
        this.boldRight = boldRight;
        this.divider = divider;
        this.dividerKeylineBottom = dividerKeylineBottom;
        this.dividerKeylineTop = dividerKeylineTop;
        this.icon = icon;
        this.left = left;
        this.right = right;
    }

    @Override
    @NonNull
    public ChameleonGBCallout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSessionDateTimeBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // The nine lookups run in declaration order and stop at the first miss, which records its
        // id and breaks out of the block, skipping the return; for example, with icon and right
        // both absent, icon is the one reported.
        missingId: {
            ImageView addToDeviceCalendarButton = ViewBindings.findChildViewById(rootView, R.id.addToDeviceCalendarButton);
            if (addToDeviceCalendarButton == null) {
                id = R.id.addToDeviceCalendarButton;
                break missingId;
            }

            TextView boldLeft = ViewBindings.findChildViewById(rootView, R.id.bold_left);
            if (boldLeft == null) {
                id = R.id.bold_left;
                break missingId;
            }

            TextView boldRight = ViewBindings.findChildViewById(rootView, R.id.bold_right);
            if (boldRight == null) {
                id = R.id.bold_right;
                break missingId;
            }

            RelativeLayout divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                id = R.id.divider;
                break missingId;
            }

            View dividerKeylineBottom = ViewBindings.findChildViewById(rootView, R.id.dividerKeylineBottom);
            if (dividerKeylineBottom == null) {
                id = R.id.dividerKeylineBottom;
                break missingId;
            }

            View dividerKeylineTop = ViewBindings.findChildViewById(rootView, R.id.dividerKeylineTop);
            if (dividerKeylineTop == null) {
                id = R.id.dividerKeylineTop;
                break missingId;
            }

            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon == null) {
                id = R.id.icon;
                break missingId;
            }

            TextView left = ViewBindings.findChildViewById(rootView, R.id.left);
            if (left == null) {
                id = R.id.left;
                break missingId;
            }

            TextView right = ViewBindings.findChildViewById(rootView, R.id.right);
            if (right == null) {
                id = R.id.right;
                break missingId;
            }

            // The cast throws ClassCastException when bind is handed a root that is not a
            // ChameleonGBCallout, even if every child view was found.
            return new ViewSessionDateTimeBinding((ChameleonGBCallout) rootView,
                    addToDeviceCalendarButton, boldLeft, boldRight, divider, dividerKeylineBottom,
                    dividerKeylineTop, icon, left, right);
        }
        // Produces a message of the form "Missing required view with ID: " followed by the
        // resource name of the recorded id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewSessionDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent, so the inflater has no parent from which to build
        // layout parameters for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSessionDateTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters suited
        // to parent without adding the view yet; attachment, when requested, is done by addView
        // below.
        View root = inflater.inflate(R.layout.view_session_date_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding always starts from the freshly inflated root rather than parent, so the lookups
        // stay inside this layout.
        return ViewSessionDateTimeBinding.bind(root);
    }
}
