/*
 * Binds the my-rating layout: a RelativeLayout root holding a rating bar, a title text and a
 * CurrentRatingTextView. Views are created through the inflate overloads, or an existing view tree
 * is passed to bind, which checks that all three child views are present before building the
 * binding.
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
import com.sydato.android.app.activity.guide.details.CurrentRatingTextView;

/**
 * A view binding for {@link R.layout#view_details_myrating} layout.
 */
public final class ViewDetailsMyratingBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatRatingBar stars;

    @NonNull
    public final TextView title;

    @NonNull
    public final CurrentRatingTextView totalRating;

    private ViewDetailsMyratingBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatRatingBar stars,
            @NonNull TextView title,
            @NonNull CurrentRatingTextView totalRating) {
        this.rootView = rootView;
        this.stars = stars;
        this.title = title;
        this.totalRating = totalRating;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching.
     */
    @NonNull
    public static ViewDetailsMyratingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDetailsMyratingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is honoured by addView below instead of by inflate, so the returned root
        // is the layout's own RelativeLayout and bind can cast it.
        View root = inflater.inflate(R.layout.view_details_myrating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDetailsMyratingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order stars, title, totalRating; the first one returning null ends
        // the block with id set to its ID, and the rest are skipped.
        missingId: {
            id = R.id.stars;
            AppCompatRatingBar stars = ViewBindings.findChildViewById(rootView, id);
            if (stars == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.totalRating;
            // The lookup is generic, so if this ID belonged to a view that is not a
            // CurrentRatingTextView the assignment would throw ClassCastException rather than
            // yield null.
            CurrentRatingTextView totalRating = ViewBindings.findChildViewById(rootView, id);
            if (totalRating == null) {
                break missingId;
            }

            return new ViewDetailsMyratingBinding((RelativeLayout) rootView, stars, title,
                    totalRating);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
