/*
 * View binding for activity_admin_group_select. inflate inflates the layout without attaching it,
 * adds it to the parent if asked, then calls bind. bind looks up the one required child,
 * adminGroupSelectView, and wraps the root and child together. A missing child raises
 * NullPointerException naming the resource, so a layout that drops or renames the view fails at
 * bind time, not at first use.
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
import com.sydato.android.admin.guideinvite.ui.AdminGroupSelectView;

/**
 * Binds activity_admin_group_select, whose root is a FrameLayout.
 */
public final class ActivityAdminGroupSelectBinding implements ViewBinding {
    /**
     * Set from the root view cast in bind; getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AdminGroupSelectView adminGroupSelectView;

    private ActivityAdminGroupSelectBinding(@NonNull FrameLayout rootView, @NonNull AdminGroupSelectView adminGroupSelectView) {
        this.rootView = rootView;
        this.adminGroupSelectView = adminGroupSelectView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAdminGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdminGroupSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root and not the parent; bind
        // needs that root.
        View root = inflater.inflate(R.layout.activity_admin_group_select, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdminGroupSelectBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out to the shared error path, with id still
        // set for the message.
        missingId: {
            id = R.id.adminGroupSelectView;
            // Searches the root's descendants for the id.
            AdminGroupSelectView adminGroupSelectView = ViewBindings.findChildViewById(rootView, id);
            if (adminGroupSelectView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout; any other root type throws
            // ClassCastException.
            return new ActivityAdminGroupSelectBinding((FrameLayout) rootView, adminGroupSelectView);
        }
        // getResourceName gives the full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
