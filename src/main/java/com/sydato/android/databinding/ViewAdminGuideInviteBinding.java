/*
 * Gives typed access to the invite form. It covers the email inputs and their layouts, the
 * customize switch and its container, the group chips with their carets and scroll view, the send
 * button, toolbar, loading overlay and snackbar. inflate adds the layout's children into the
 * caller's ViewGroup, and bind then resolves all twenty-one views under that parent. Each one is
 * required, so bind either returns a binding with every field set or throws a NullPointerException
 * naming the first missing ID.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.SlidingSnackbar;

/**
 * Binds the merged children of view_admin_guide_invite, inflated into their parent.
 */
public final class ViewAdminGuideInviteBinding implements ViewBinding {
    /**
     * This is the parent given to inflate, or the view passed to bind, since the layout supplies
     * no root of its own.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View assignRow;

    /**
     * bind finds views whatever their visibility, so caretNoGroups and caretWithGroups must both
     * exist in the layout even if only one is shown at a time.
     */
    @NonNull
    public final View caretNoGroups;

    @NonNull
    public final View caretWithGroups;

    @NonNull
    public final ChipGroup chipGroup;

    /**
     * Each input and its TextInputLayout are separate fields. Text is read from the EditText,
     * while the hint and error API belongs to TextInputLayout, so code must use the right one of
     * each pair.
     */
    @NonNull
    public final EditText contactEmailInput;

    @NonNull
    public final TextInputLayout contactEmailLayout;

    @NonNull
    public final EditText customIntroInput;

    @NonNull
    public final TextInputLayout customIntroLayout;

    @NonNull
    public final View customizeContainer;

    @NonNull
    public final View customizeRow;

    @NonNull
    public final SwitchCompat customizeSwitch;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final View eraseInput;

    /**
     * Unlike scrollView, which is typed ScrollView, groupsScrollView is only a View, so scrolling
     * calls on it need a cast.
     */
    @NonNull
    public final View groupsScrollView;

    @NonNull
    public final View groupsSub;

    @NonNull
    public final Toolbar guideInviteToolbar;

    @NonNull
    public final ComponentProgressIndeterminateOverlay loadingOverlay;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final View sendButton;

    @NonNull
    public final SlidingSnackbar snackbar;

    @NonNull
    public final TextInputLayout userEmailLayout;

    private ViewAdminGuideInviteBinding(@NonNull View rootView, @NonNull View assignRow, @NonNull View caretNoGroups, @NonNull View caretWithGroups, @NonNull ChipGroup chipGroup, @NonNull EditText contactEmailInput, @NonNull TextInputLayout contactEmailLayout, @NonNull EditText customIntroInput, @NonNull TextInputLayout customIntroLayout, @NonNull View customizeContainer, @NonNull View customizeRow, @NonNull SwitchCompat customizeSwitch, @NonNull EditText emailInput, @NonNull View eraseInput, @NonNull View groupsScrollView, @NonNull View groupsSub, @NonNull Toolbar guideInviteToolbar, @NonNull ComponentProgressIndeterminateOverlay loadingOverlay, @NonNull ScrollView scrollView, @NonNull View sendButton, @NonNull SlidingSnackbar snackbar, @NonNull TextInputLayout userEmailLayout) {
        this.rootView = rootView;
        this.assignRow = assignRow;
        this.caretNoGroups = caretNoGroups;
        this.caretWithGroups = caretWithGroups;
        this.chipGroup = chipGroup;
        this.contactEmailInput = contactEmailInput;
        this.contactEmailLayout = contactEmailLayout;
        this.customIntroInput = customIntroInput;
        this.customIntroLayout = customIntroLayout;
        this.customizeContainer = customizeContainer;
        this.customizeRow = customizeRow;
        this.customizeSwitch = customizeSwitch;
        this.emailInput = emailInput;
        this.eraseInput = eraseInput;
        this.groupsScrollView = groupsScrollView;
        this.groupsSub = groupsSub;
        this.guideInviteToolbar = guideInviteToolbar;
        this.loadingOverlay = loadingOverlay;
        this.scrollView = scrollView;
        this.sendButton = sendButton;
        this.snackbar = snackbar;
        this.userEmailLayout = userEmailLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAdminGuideInviteBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly despite the annotation, so a null parent fails with the message
        // "parent" before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's children to parent, where bind then
        // searches for them.
        inflater.inflate(R.layout.view_admin_guide_invite, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewAdminGuideInviteBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the shared error path after the block can name the
        // view that was not found.
        int id;
        // Lookups run in alphabetical order of ID and stop at the first miss. For example, if both
        // chipGroup and sendButton are absent, the message names chipGroup, checked fourth, not
        // sendButton, checked nineteenth.
        missingId: {
            id = R.id.assignRow;
            View assignRow = ViewBindings.findChildViewById(rootView, id);
            if (assignRow == null) {
                break missingId;
            }

            id = R.id.caretNoGroups;
            View caretNoGroups = ViewBindings.findChildViewById(rootView, id);
            if (caretNoGroups == null) {
                break missingId;
            }

            id = R.id.caretWithGroups;
            View caretWithGroups = ViewBindings.findChildViewById(rootView, id);
            if (caretWithGroups == null) {
                break missingId;
            }

            id = R.id.chipGroup;
            // The generic lookup casts to the variable's type at this assignment, so a view of
            // another class throws ClassCastException here instead of reaching the null check.
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.contactEmailInput;
            EditText contactEmailInput = ViewBindings.findChildViewById(rootView, id);
            if (contactEmailInput == null) {
                break missingId;
            }

            id = R.id.contactEmailLayout;
            TextInputLayout contactEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactEmailLayout == null) {
                break missingId;
            }

            id = R.id.customIntroInput;
            EditText customIntroInput = ViewBindings.findChildViewById(rootView, id);
            if (customIntroInput == null) {
                break missingId;
            }

            id = R.id.customIntroLayout;
            TextInputLayout customIntroLayout = ViewBindings.findChildViewById(rootView, id);
            if (customIntroLayout == null) {
                break missingId;
            }

            id = R.id.customizeContainer;
            View customizeContainer = ViewBindings.findChildViewById(rootView, id);
            if (customizeContainer == null) {
                break missingId;
            }

            id = R.id.customizeRow;
            View customizeRow = ViewBindings.findChildViewById(rootView, id);
            if (customizeRow == null) {
                break missingId;
            }

            id = R.id.customizeSwitch;
            SwitchCompat customizeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (customizeSwitch == null) {
                break missingId;
            }

            id = R.id.emailInput;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.eraseInput;
            View eraseInput = ViewBindings.findChildViewById(rootView, id);
            if (eraseInput == null) {
                break missingId;
            }

            id = R.id.groupsScrollView;
            View groupsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (groupsScrollView == null) {
                break missingId;
            }

            id = R.id.groupsSub;
            View groupsSub = ViewBindings.findChildViewById(rootView, id);
            if (groupsSub == null) {
                break missingId;
            }

            id = R.id.guideInviteToolbar;
            Toolbar guideInviteToolbar = ViewBindings.findChildViewById(rootView, id);
            if (guideInviteToolbar == null) {
                break missingId;
            }

            id = R.id.loadingOverlay;
            ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sendButton;
            View sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.snackbar;
            SlidingSnackbar snackbar = ViewBindings.findChildViewById(rootView, id);
            if (snackbar == null) {
                break missingId;
            }

            id = R.id.userEmailLayout;
            TextInputLayout userEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (userEmailLayout == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Many are plain View, so
            // swapping two of them would compile and bind the wrong views to the fields.
            return new ViewAdminGuideInviteBinding(rootView, assignRow, caretNoGroups, caretWithGroups, chipGroup, contactEmailInput, contactEmailLayout, customIntroInput, customIntroLayout, customizeContainer, customizeRow, customizeSwitch, emailInput, eraseInput, groupsScrollView, groupsSub, guideInviteToolbar, loadingOverlay, scrollView, sendButton, snackbar, userEmailLayout);
        }
        // getResourceName gives the full package:type/entry name of the failing ID for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
