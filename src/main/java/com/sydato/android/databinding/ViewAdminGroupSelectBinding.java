/*
 * Gives typed access to the group selection screen: toolbar, search view, chips for the selected
 * groups, the list, two empty states, the save button, a loading overlay and a snackbar. The
 * layout's children are inflated into a caller's ViewGroup, and bind then finds all eleven views
 * under that parent. Every lookup is required: the first absent view aborts binding with a
 * NullPointerException naming its resource. A returned binding therefore always has every field
 * set.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.SlidingSnackbar;
import com.sydato.ui.component.search.ComponentSearchView;

/**
 * Binds the merged children of view_admin_group_select, inflated into their parent.
 */
public final class ViewAdminGroupSelectBinding implements ViewBinding {
    /**
     * This is the parent given to inflate, or whatever view was passed to bind; the layout does
     * not provide a root of its own.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ChipGroup chipGroup;

    /**
     * Several fields are typed plain View, so only View methods are available on them without a
     * cast.
     */
    @NonNull
    public final View emptyState;

    @NonNull
    public final View groupsContainer;

    @NonNull
    public final ComponentProgressIndeterminateOverlay loadingOverlay;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View saveChangesButton;

    @NonNull
    public final View searchEmptyState;

    @NonNull
    public final ComponentSearchView searchView;

    @NonNull
    public final View selectedContainer;

    @NonNull
    public final SlidingSnackbar snackbar;

    @NonNull
    public final Toolbar toolbar;

    private ViewAdminGroupSelectBinding(@NonNull View rootView, @NonNull ChipGroup chipGroup, @NonNull View emptyState, @NonNull View groupsContainer, @NonNull ComponentProgressIndeterminateOverlay loadingOverlay, @NonNull RecyclerView recyclerView, @NonNull View saveChangesButton, @NonNull View searchEmptyState, @NonNull ComponentSearchView searchView, @NonNull View selectedContainer, @NonNull SlidingSnackbar snackbar, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.emptyState = emptyState;
        this.groupsContainer = groupsContainer;
        this.loadingOverlay = loadingOverlay;
        this.recyclerView = recyclerView;
        this.saveChangesButton = saveChangesButton;
        this.searchEmptyState = searchEmptyState;
        this.searchView = searchView;
        this.selectedContainer = selectedContainer;
        this.snackbar = snackbar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAdminGroupSelectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly despite the annotation, so a null parent fails here with the message
        // "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a parent and no attach flag attaches the children to parent, which is
        // where bind then searches for them.
        inflater.inflate(R.layout.view_admin_group_select, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewAdminGroupSelectBinding bind(@NonNull View rootView) {
        // id holds the ID currently being looked up. When a lookup fails, control leaves the
        // labeled block and the code after it reads id to report which view was missing.
        int id;
        // Every check jumps to one shared error path; reaching the return inside the block means
        // all eleven views were found. The lookups run in a fixed order, so if both emptyState and
        // toolbar are absent, the error names emptyState, which is checked second.
        missingId: {
            id = R.id.chipGroup;
            // The lookup's generic return type is inferred from the variable, so a view of the
            // wrong class fails with ClassCastException at this assignment, not at the null check.
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.emptyState;
            View emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.groupsContainer;
            View groupsContainer = ViewBindings.findChildViewById(rootView, id);
            if (groupsContainer == null) {
                break missingId;
            }

            id = R.id.loadingOverlay;
            ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.saveChangesButton;
            View saveChangesButton = ViewBindings.findChildViewById(rootView, id);
            if (saveChangesButton == null) {
                break missingId;
            }

            id = R.id.searchEmptyState;
            View searchEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (searchEmptyState == null) {
                break missingId;
            }

            id = R.id.searchView;
            ComponentSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.selectedContainer;
            View selectedContainer = ViewBindings.findChildViewById(rootView, id);
            if (selectedContainer == null) {
                break missingId;
            }

            id = R.id.snackbar;
            SlidingSnackbar snackbar = ViewBindings.findChildViewById(rootView, id);
            if (snackbar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ViewAdminGroupSelectBinding(rootView, chipGroup, emptyState, groupsContainer, loadingOverlay, recyclerView, saveChangesButton, searchEmptyState, searchView, selectedContainer, snackbar, toolbar);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
