/*
 * Inflates the caller's layout and binds nothing, so it serves any list that needs a fixed
 * placeholder row.
 */
package com.sydato.android.feed.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The row a list shows in place of its items while it has none: the given layout, bound to
 * nothing.
 */
public class ViewHolderEmpty extends RecyclerView.ViewHolder {

    public ViewHolderEmpty(ViewGroup parent, @LayoutRes int layoutResId) {
        // The root is not attached, because RecyclerView adds the item view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }
}
