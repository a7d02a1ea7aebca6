/*
 * Wraps an attendee row layout rooted at a FrameLayout, exposing the avatar image and its
 * ShadowLayout container, the content container with name and title texts, and a right-margin
 * spacer view. inflate creates the layout detached, adds it to a parent only when asked, and hands
 * the new root to bind. bind resolves all six children in order, stopping at the first missing one
 * with an exception that names its id, and then casts the root to FrameLayout.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.android.R;

public final class ViewTagAttendeeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Held as a plain View, so only View methods are reachable on it without a cast.
     */
    @NonNull
    public final View attendeeItemActionRightMargin;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ShadowLayout avatarContainer;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView title;

    private ViewTagAttendeeBinding(@NonNull FrameLayout rootView,
            @NonNull View attendeeItemActionRightMargin, @NonNull ImageView avatar,
            @NonNull ShadowLayout avatarContainer, @NonNull LinearLayout contentContainer,
            @NonNull TextView name, @NonNull TextView title) {
        this.rootView = rootView;
        this.attendeeItemActionRightMargin = attendeeItemActionRightMargin;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.contentContainer = contentContainer;
        this.name = name;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTagAttendeeBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // Order matters only for the error message: with avatar and title both missing, the block
        // is left at avatar, so avatar is the id reported.
        missingId: {
            View attendeeItemActionRightMargin = ViewBindings.findChildViewById(rootView, R.id.attendeeItemActionRightMargin);
            if (attendeeItemActionRightMargin == null) {
                id = R.id.attendeeItemActionRightMargin;
                break missingId;
            }

            ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
            if (avatar == null) {
                id = R.id.avatar;
                break missingId;
            }

            ShadowLayout avatarContainer = ViewBindings.findChildViewById(rootView, R.id.avatarContainer);
            if (avatarContainer == null) {
                id = R.id.avatarContainer;
                break missingId;
            }

            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.contentContainer);
            if (contentContainer == null) {
                id = R.id.contentContainer;
                break missingId;
            }

            TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
            if (name == null) {
                id = R.id.name;
                break missingId;
            }

            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                id = R.id.title;
                break missingId;
            }

            // The FrameLayout cast runs after all lookups, so a root of the wrong type surfaces as
            // ClassCastException only once every child was found.
            return new ViewTagAttendeeBinding((FrameLayout) rootView, attendeeItemActionRightMargin,
                    avatar, avatarContainer, contentContainer, name, title);
        }
        // Converts the recorded numeric id into its resource name so the exception message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewTagAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTagAttendeeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; the view is not attached until the check
        // below.
        View root = inflater.inflate(R.layout.view_tag_attendee, parent, false);
        // When true, the new root is added as the parent's last child; the binding is built from
        // root either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return ViewTagAttendeeBinding.bind(root);
    }
}
