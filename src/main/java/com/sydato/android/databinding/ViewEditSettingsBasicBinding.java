/*
 * Binds the basic edit-settings layout, a LinearLayout holding an avatar view and four text
 * inputs: company, first name, last name and position. bind finds each by ID in a fixed order and
 * builds the binding only when all five are present; otherwise it throws with the name of the
 * first missing ID. The inflate overloads create the layout, optionally add it to a parent, and
 * pass the root to bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.feature.edit_settings.view.EditSettingsAvatarView;
import com.sydato.ui.component.ComponentEditText;

/**
 * A view binding for {@link R.layout#view_edit_settings_basic} layout.
 */
public final class ViewEditSettingsBasicBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComponentEditText company;

    @NonNull
    public final EditSettingsAvatarView editSettingsAvatarView;

    /**
     * Declared as a plain EditText, unlike the three ComponentEditText inputs, so only EditText
     * methods are available through this field.
     */
    @NonNull
    public final EditText firstName;

    @NonNull
    public final ComponentEditText lastName;

    @NonNull
    public final ComponentEditText position;

    private ViewEditSettingsBasicBinding(
            @NonNull LinearLayout rootView,
            @NonNull ComponentEditText company,
            @NonNull EditSettingsAvatarView editSettingsAvatarView,
            @NonNull EditText firstName,
            @NonNull ComponentEditText lastName,
            @NonNull ComponentEditText position) {
        this.rootView = rootView;
        this.company = company;
        this.editSettingsAvatarView = editSettingsAvatarView;
        this.firstName = firstName;
        this.lastName = lastName;
        this.position = position;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEditSettingsBasicBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root has no parent and no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEditSettingsBasicBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_edit_settings_basic, parent, false);
        // parent is marked nullable, but a null parent with attachToParent true fails in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEditSettingsBasicBinding bind(@NonNull View rootView) {
        int id;
        // The order here fixes which ID is reported: with company and the avatar present but
        // firstName absent, id is R.id.firstName when the block is left.
        missingId: {
            id = R.id.company;
            ComponentEditText company = ViewBindings.findChildViewById(rootView, id);
            if (company == null) {
                break missingId;
            }

            id = R.id.editSettingsAvatarView;
            EditSettingsAvatarView editSettingsAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (editSettingsAvatarView == null) {
                break missingId;
            }

            id = R.id.firstName;
            EditText firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }

            id = R.id.lastName;
            ComponentEditText lastName = ViewBindings.findChildViewById(rootView, id);
            if (lastName == null) {
                break missingId;
            }

            id = R.id.position;
            ComponentEditText position = ViewBindings.findChildViewById(rootView, id);
            if (position == null) {
                break missingId;
            }

            // All five references are non-null at this point; the root must be a LinearLayout or
            // the cast throws ClassCastException.
            return new ViewEditSettingsBasicBinding((LinearLayout) rootView, company,
                    editSettingsAvatarView, firstName, lastName, position);
        }
        // Reached only through a break, with id set by the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
