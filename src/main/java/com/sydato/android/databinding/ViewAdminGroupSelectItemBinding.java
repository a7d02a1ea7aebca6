/*
 * Binds one row of the group selection list: a LinearLayout root holding a single text view. The
 * one-argument inflate creates a row with no parent, and the three-argument form can attach it.
 * Both end in bind, which fails if the text child is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;

/**
 * Binds view_admin_group_select_item, whose root is a LinearLayout.
 */
public final class ViewAdminGroupSelectItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private ViewAdminGroupSelectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAdminGroupSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container; whoever adds the row
        // later must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAdminGroupSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_admin_group_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAdminGroupSelectItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text;
            // Only the children of rootView are searched, so a root that itself carried the text
            // ID would still fail here.
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ViewAdminGroupSelectItemBinding((LinearLayout) rootView, text);
        }
        // Reached only through the break, with id still holding R.id.text, so the message names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
