/*
 * View binding for activity_admin_guide_invite. inflate inflates the layout detached, adds it to
 * the parent if asked, then calls bind. bind finds the one required child, adminGuideInviteView,
 * and pairs it with the root. If the child is missing, bind throws NullPointerException naming the
 * resource, so a layout that drops or renames the view fails at once.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;
import com.sydato.android.admin.guideinvite.ui.AdminGuideInviteView;

/**
 * Binds activity_admin_guide_invite, whose root is a FrameLayout.
 */
public final class ActivityAdminGuideInviteBinding implements ViewBinding {
    /**
     * Set from the root view cast in bind; getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AdminGuideInviteView adminGuideInviteView;

    private ActivityAdminGuideInviteBinding(@NonNull FrameLayout rootView, @NonNull AdminGuideInviteView adminGuideInviteView) {
        this.rootView = rootView;
        this.adminGuideInviteView = adminGuideInviteView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAdminGuideInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdminGuideInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root and not the parent; bind
        // needs that root.
        View root = inflater.inflate(R.layout.activity_admin_guide_invite, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdminGuideInviteBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out to the shared error path, with id still
        // set for the message.
        missingId: {
            id = R.id.adminGuideInviteView;
            // Searches the root's descendants for the id.
            AdminGuideInviteView adminGuideInviteView = ViewBindings.findChildViewById(rootView, id);
            if (adminGuideInviteView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout; any other root type throws
            // ClassCastException.
            return new ActivityAdminGuideInviteBinding((FrameLayout) rootView, adminGuideInviteView);
        }
        // getResourceName gives the full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
