/*
 * Binds the general-info layout, a ConstraintLayout holding a banner image, title and subtitle
 * texts, and description, location, overall-rating and quick-info views. Callers get a binding
 * from inflate, which creates the layout and optionally attaches it, or from bind on an existing
 * tree. bind checks all seven child views in a fixed order and either returns a binding whose
 * fields are all set or throws naming the first ID it could not find. getRoot hands back the root
 * with its ConstraintLayout type.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.DescriptionView;
import com.sydato.android.app.activity.guide.details.LocationView;
import com.sydato.android.app.activity.guide.details.OverallRatingView;
import com.sydato.android.app.activity.guide.details.QuickInfoView;

/**
 * A view binding for {@link R.layout#view_general_info} layout.
 */
public final class ViewGeneralInfoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under the resource ID banner_view, so an error for this view reports that name, not
     * bannerView.
     */
    @NonNull
    public final ImageView bannerView;

    @NonNull
    public final DescriptionView description;

    @NonNull
    public final LocationView locationView;

    @NonNull
    public final OverallRatingView overallRatingView;

    @NonNull
    public final QuickInfoView quickInfo;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private ViewGeneralInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView bannerView,
            @NonNull DescriptionView description,
            @NonNull LocationView locationView,
            @NonNull OverallRatingView overallRatingView,
            @NonNull QuickInfoView quickInfo,
            @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.description = description;
        this.locationView = locationView;
        this.overallRatingView = overallRatingView;
        this.quickInfo = quickInfo;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGeneralInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root carries no layout params from a container until
        // it is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGeneralInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with parent for layout params but without attaching, so the value returned is
        // the ConstraintLayout root that bind casts; attaching, if asked, happens next via addView
        // and requires a non-null parent.
        View root = inflater.inflate(R.layout.view_general_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGeneralInfoBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups, each setting id first; for example, with the banner, description and
        // location views present but overallRatingView missing, the block is left with id equal to
        // R.id.overallRatingView and no later view is searched.
        missingId: {
            id = R.id.banner_view;
            ImageView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.description;
            DescriptionView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.locationView;
            LocationView locationView = ViewBindings.findChildViewById(rootView, id);
            if (locationView == null) {
                break missingId;
            }

            id = R.id.overallRatingView;
            OverallRatingView overallRatingView = ViewBindings.findChildViewById(rootView, id);
            if (overallRatingView == null) {
                break missingId;
            }

            id = R.id.quickInfo;
            QuickInfoView quickInfo = ViewBindings.findChildViewById(rootView, id);
            if (quickInfo == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Built only after every lookup succeeds; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new ViewGeneralInfoBinding((ConstraintLayout) rootView, bannerView, description,
                    locationView, overallRatingView, quickInfo, subtitle, title);
        }
        // getResourceName gives the full name of the ID left by the failed lookup, which becomes
        // part of the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
