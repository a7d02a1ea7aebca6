/*
 * Binds the views of the activity_container_folder layout, whose root is a NavigationView, to
 * typed fields so callers reach them without repeated lookups. Both inflate overloads inflate the
 * layout without attaching it and hand the root to bind. bind resolves each required child by id
 * and either builds the binding or throws, naming the first id that was not found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.container.GuideHeaderView;
import com.sydato.android.app.activity.guide.container.menu.MenuView;
import com.sydato.android.identity.view.AttendeeFooterView;

public final class ActivityContainerFolderBinding implements ViewBinding {
    @NonNull
    private final NavigationView rootView;

    @NonNull
    public final AttendeeFooterView attendeeFooter;

    @NonNull
    public final GuideHeaderView guideHeader;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final MenuView scrollView;

    private ActivityContainerFolderBinding(@NonNull NavigationView rootView,
            @NonNull AttendeeFooterView attendeeFooter, @NonNull GuideHeaderView guideHeader,
            @NonNull NavigationView navigationView, @NonNull MenuView scrollView) {
        this.rootView = rootView;
        this.attendeeFooter = attendeeFooter;
        this.guideHeader = guideHeader;
        this.navigationView = navigationView;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public NavigationView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContainerFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContainerFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent can still supply layout params, and the inflater returns
        // the inflated view rather than parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_container_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContainerFolderBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.attendeeFooter;
            AttendeeFooterView attendeeFooter = ViewBindings.findChildViewById(rootView, id);
            if (attendeeFooter == null) {
                break missingId;
            }

            id = R.id.guideHeader;
            GuideHeaderView guideHeader = ViewBindings.findChildViewById(rootView, id);
            if (guideHeader == null) {
                break missingId;
            }

            // The root is cast, not looked up, because the child lookup only searches beneath the
            // root; a root of any other type throws ClassCastException here.
            NavigationView navigationView = (NavigationView) rootView;

            id = R.id.scroll_view;
            MenuView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new ActivityContainerFolderBinding((NavigationView) rootView, attendeeFooter,
                    guideHeader, navigationView, scrollView);
        }
        // Only reached via break, so id holds the first missing view's id; e.g. if guideHeader is
        // absent while attendeeFooter was found, the message carries the resource name of
        // R.id.guideHeader.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
