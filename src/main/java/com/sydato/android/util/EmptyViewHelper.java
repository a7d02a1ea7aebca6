/*
 * Registers itself on the list's adapter when it is built and sets both views' visibility from
 * then on, showing exactly one of them.
 */
package com.sydato.android.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the empty view in place of a list while the list's adapter holds no items, and follows the
 * adapter's changes from then on.
 */
public class EmptyViewHelper extends RecyclerView.AdapterDataObserver {
    private final RecyclerView recyclerView;
    private final View emptyView;

    public EmptyViewHelper(RecyclerView recyclerView, View emptyView) {
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        // The adapter must be set before this helper is built, and only that adapter is observed.
        recyclerView.getAdapter().registerAdapterDataObserver(this);
        update();
    }

    private void update() {
        // Only full changes, inserts and removals recompute; item changes and moves leave the
        // count as it was.
        boolean empty = recyclerView.getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }
}
