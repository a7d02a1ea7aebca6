/*
 * Binds the guide search page, whose views are an empty-state suggestion view, its scroll
 * container, a primary empty-state message and a recycler view. inflate places the layout's views
 * directly into the given parent and binds that parent, so getRoot returns the caller's own view
 * group rather than a new one. bind accepts any view and succeeds only when all four child IDs are
 * found under it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.search.PassphraseSuggestionView;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

/**
 * A view binding for {@link R.layout#view_guide_search_page} layout.
 */
public final class ViewGuideSearchPageBinding implements ViewBinding {

    /**
     * Typed as View because the root is whatever view bind was handed; inflate passes the parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final PassphraseSuggestionView emptyState;

    @NonNull
    public final NestedScrollView emptyStateContainer;

    @NonNull
    public final TextView primaryEmptyStateMsg;

    @NonNull
    public final GuidebookRecyclerView recyclerView;

    private ViewGuideSearchPageBinding(
            @NonNull View rootView,
            @NonNull PassphraseSuggestionView emptyState,
            @NonNull NestedScrollView emptyStateContainer,
            @NonNull TextView primaryEmptyStateMsg,
            @NonNull GuidebookRecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.emptyStateContainer = emptyStateContainer;
        this.primaryEmptyStateMsg = primaryEmptyStateMsg;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGuideSearchPageBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit check so a null parent fails with the message parent before anything is
        // inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the new views become its children and
        // parent is the tree bind searches.
        inflater.inflate(R.layout.view_guide_search_page, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewGuideSearchPageBinding bind(@NonNull View rootView) {
        int id;
        // A missing view leaves the block with id set to that view's ID; for example, if
        // emptyState and emptyStateContainer are found but primaryEmptyStateMsg is not, the
        // exception names R.id.primaryEmptyStateMsg.
        missingId: {
            id = R.id.emptyState;
            PassphraseSuggestionView emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.emptyStateContainer;
            NestedScrollView emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateContainer == null) {
                break missingId;
            }

            id = R.id.primaryEmptyStateMsg;
            TextView primaryEmptyStateMsg = ViewBindings.findChildViewById(rootView, id);
            if (primaryEmptyStateMsg == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            GuidebookRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ViewGuideSearchPageBinding(rootView, emptyState, emptyStateContainer,
                    primaryEmptyStateMsg, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
