/*
 * Holds typed references to the views of the location-details layout: two text views, two frame
 * layouts and a LocationViewCompat map, all under a LinearLayout root. The inflate overloads
 * create the layout and hand its root to bind, which looks up each view in a fixed order and
 * either builds the binding or throws on the first missing one. Callers reach the views through
 * the public final fields and the root through getRoot.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.mapview.LocationViewCompat;

/**
 * A view binding for {@link R.layout#view_details_location} layout.
 */
public final class ViewDetailsLocationBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView detailsLocation;

    @NonNull
    public final TextView eventDetailsLocation;

    @NonNull
    public final FrameLayout googleLocationView;

    @NonNull
    public final LocationViewCompat locationMap;

    @NonNull
    public final FrameLayout mapFrame;

    private ViewDetailsLocationBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView detailsLocation,
            @NonNull TextView eventDetailsLocation,
            @NonNull FrameLayout googleLocationView,
            @NonNull LocationViewCompat locationMap,
            @NonNull FrameLayout mapFrame) {
        this.rootView = rootView;
        this.detailsLocation = detailsLocation;
        this.eventDetailsLocation = eventDetailsLocation;
        this.googleLocationView = googleLocationView;
        this.locationMap = locationMap;
        this.mapFrame = mapFrame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDetailsLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container; use the
        // three-argument form when it will be placed in a known parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDetailsLocationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent so the root gets layout params suited to it, but false so inflate returns
        // the layout's own root rather than the parent; attaching is then done by hand. If
        // attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.view_details_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDetailsLocationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so a break leaves id naming the view that was
        // missing and skips all later lookups.
        missingId: {
            id = R.id.detailsLocation;
            TextView detailsLocation = ViewBindings.findChildViewById(rootView, id);
            if (detailsLocation == null) {
                break missingId;
            }

            id = R.id.eventDetailsLocation;
            TextView eventDetailsLocation = ViewBindings.findChildViewById(rootView, id);
            if (eventDetailsLocation == null) {
                break missingId;
            }

            id = R.id.googleLocationView;
            FrameLayout googleLocationView = ViewBindings.findChildViewById(rootView, id);
            if (googleLocationView == null) {
                break missingId;
            }

            id = R.id.locationMap;
            LocationViewCompat locationMap = ViewBindings.findChildViewById(rootView, id);
            if (locationMap == null) {
                break missingId;
            }

            id = R.id.mapFrame;
            FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
            if (mapFrame == null) {
                break missingId;
            }

            // The cast runs only after all five views are found; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new ViewDetailsLocationBinding((LinearLayout) rootView, detailsLocation,
                    eventDetailsLocation, googleLocationView, locationMap, mapFrame);
        }
        // getResourceName turns the integer ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
