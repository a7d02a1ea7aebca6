/*
 * Binds the rating layout, whose RelativeLayout root holds a rating bar and a text view. bind is
 * the one place the views are found and checked; both inflate overloads end by calling it on the
 * inflated root.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

/**
 * A view binding for {@link R.layout#view_details_rating} layout.
 */
public final class ViewDetailsRatingBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which returns it with its RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatRatingBar stars;

    @NonNull
    public final TextView text;

    private ViewDetailsRatingBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatRatingBar stars,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.stars = stars;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDetailsRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDetailsRatingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated against parent for its layout params but not attached by inflate
        // itself; addView attaches it only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.view_details_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDetailsRatingBinding bind(@NonNull View rootView) {
        int id;
        // With only two lookups, the error names R.id.stars if the bar is missing, else R.id.text;
        // only one missing ID is reported even if both are absent.
        missingId: {
            id = R.id.stars;
            AppCompatRatingBar stars = ViewBindings.findChildViewById(rootView, id);
            if (stars == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ViewDetailsRatingBinding((RelativeLayout) rootView, stars, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
