/*
 * Wraps the token validation layout, a RelativeLayout root holding a progress bar. bind looks up
 * only the progress view; the root field and getRoot both return the same RelativeLayout, cast
 * from the view passed to bind. inflate creates the layout detached, adds it to a parent only when
 * asked, and then binds it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewValidateMagicLinkTokenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RelativeLayout root;

    private ViewValidateMagicLinkTokenBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar progress, @NonNull RelativeLayout root) {
        this.rootView = rootView;
        this.progress = progress;
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewValidateMagicLinkTokenBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // Only one lookup can fail here, so the id recorded before the break is always
        // R.id.progress.
        missingId: {
            ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
            if (progress == null) {
                id = R.id.progress;
                break missingId;
            }

            // root is not looked up: it is the bound view itself, so a root that is not a
            // RelativeLayout throws ClassCastException at this cast.
            RelativeLayout root = (RelativeLayout) rootView;

            return new ViewValidateMagicLinkTokenBinding((RelativeLayout) rootView, progress, root);
        }
        // Turns R.id.progress into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewValidateMagicLinkTokenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewValidateMagicLinkTokenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout parameters; attachment happens below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_validate_magic_link_token, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ViewValidateMagicLinkTokenBinding.bind(root);
    }
}
