/*
 * Wraps a layout whose root is itself a SessionTrackView, so bind does no child lookups and only
 * checks and casts the root. getRoot and the sessionTrackView field both refer to that same root
 * view. inflate builds the layout detached, adds it to a parent only when asked, and binds the new
 * root.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.schedule.details.view.SessionTrackView;

public final class ViewSessionTrackBinding implements ViewBinding {
    @NonNull
    private final SessionTrackView rootView;

    @NonNull
    public final SessionTrackView sessionTrackView;

    private ViewSessionTrackBinding(@NonNull SessionTrackView rootView,
            @NonNull SessionTrackView sessionTrackView) {
        this.rootView = rootView;
        this.sessionTrackView = sessionTrackView;
    }

    @Override
    @NonNull
    public SessionTrackView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSessionTrackBinding bind(@NonNull View rootView) {
        // A null root would pass the casts below without error, so it is rejected here with an
        // exception naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is any other view type.
        SessionTrackView sessionTrackView = (SessionTrackView) rootView;

        SessionTrackView sessionTrackView1 = (SessionTrackView) rootView;

        return new ViewSessionTrackBinding(sessionTrackView, sessionTrackView1);
    }

    @NonNull
    public static ViewSessionTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSessionTrackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_session_track, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ViewSessionTrackBinding.bind(root);
    }
}
