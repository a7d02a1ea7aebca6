/*
 * Shows rows of several item classes in one list. A row's view type is the index of the delegate
 * chosen for its item; onCreateViewHolder inflates with that index, and onBindViewHolder finds the
 * same delegate again to bind. Delegates keep their registration order, so indices stay stable as
 * long as delegates are only appended.
 */
package com.sydato.bindableadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A BindableAdapter for mixed items: each item is shown by the Delegate of its own class, else by
 * the first registered Delegate that handles it.
 */
public class DelegateAdapter<T> extends BindableAdapter<T, View> {
    private final List<Delegate<? extends T, ?>> delegates = new ArrayList<>();

    @SafeVarargs
    public DelegateAdapter(Delegate<? extends T, ?>... delegates) {
        // The layout id given to the base adapter goes unused, since each delegate inflates its
        // own layout.
        super(0);
        for (Delegate<? extends T, ?> delegate : delegates) {
            registerDelegate(delegate);
        }
    }

    public void registerDelegate(Delegate<? extends T, ?> delegate) {
        delegates.add(delegate);
    }

    /**
     * The view type is the index of the delegate; an item no delegate handles is an error.
     */
    @Override
    public int getItemViewType(int position) {
        T item = getItemAt(position);
        // The delegate of the item's own class wins over one of a class it extends.
        for (int i = 0; i < delegates.size(); i++) {
            if (item != null && delegates.get(i).getItemClass() == item.getClass()) {
                return i;
            }
        }
        // Example: with Base at 0 and Sub at 1, a Sub item gets 1 by the exact match above. A
        // subclass of Sub with no delegate of its own gets 0, the first delegate that handles it.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).handles(item)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No delegate for " + (item == null ? "null" : item.getClass().getName()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Delegate delegate = delegates.get(getItemViewType(position));
        delegate.onBindViewHolder((BindableViewHolder) holder, getItemAt(position), position, getItemCount());
    }
}
