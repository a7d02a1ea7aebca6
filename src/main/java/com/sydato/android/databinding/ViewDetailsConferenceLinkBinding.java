/*
 * Ties the views of the conference-link layout to typed fields so callers need no ID lookups.
 * inflate adds the layout's views straight into a given parent, and bind then looks up the
 * chevron, the image and the link text under that parent, so the parent itself becomes the
 * binding's root. bind either returns a binding with every field set or throws, so no field is
 * ever null on an existing binding.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

/**
 * A view binding for {@link R.layout#view_details_conference_link} layout.
 */
public final class ViewDetailsConferenceLinkBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final ImageView conferenceImage;

    @NonNull
    public final TextView conferenceLinkText;

    /**
     * Private so that instances come only from bind, which has already checked each view for null.
     */
    private ViewDetailsConferenceLinkBinding(
            @NonNull View rootView,
            @NonNull ImageView chevron,
            @NonNull ImageView conferenceImage,
            @NonNull TextView conferenceLinkText) {
        this.rootView = rootView;
        this.chevron = chevron;
        this.conferenceImage = conferenceImage;
        this.conferenceLinkText = conferenceLinkText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDetailsConferenceLinkBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: any failed lookup breaks out with id still holding the ID it was
        // searching for, so the error below names the first missing view; for example, if chevron
        // is found but conferenceImage is not, the message names R.id.conferenceImage.
        missingId: {
            id = R.id.chevron;
            ImageView chevron = ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = R.id.conferenceImage;
            ImageView conferenceImage = ViewBindings.findChildViewById(rootView, id);
            if (conferenceImage == null) {
                break missingId;
            }

            id = R.id.conferenceLinkText;
            TextView conferenceLinkText = ViewBindings.findChildViewById(rootView, id);
            if (conferenceLinkText == null) {
                break missingId;
            }

            return new ViewDetailsConferenceLinkBinding(rootView, chevron, conferenceImage, conferenceLinkText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewDetailsConferenceLinkBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected here because the views are added into it and it is then bound
        // as the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_details_conference_link, parent);
        return bind(parent);
    }
}
