/*
 * Keeps the rows in dataSet and reports every change to the RecyclerView through the matching
 * notify call. Each change then goes to onDataChanged, which tells empty-state listeners only when
 * emptiness flips. Single edits notify exact positions. setItems either diffs old against new rows
 * through the DiffDelegate or, without one, redraws everything. Rows are inflated from layoutRes
 * and bound through BindableViewHolder.bind, which subclasses extend in onBindBindableViewHolder.
 */
package com.sydato.bindableadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, each shown by a view inflated from one layout whose
 * root is a Bindable view. With a DiffDelegate, replacing the list animates only the rows that
 * changed; empty-state listeners hear whenever the list turns empty or stops being empty.
 */
public class BindableAdapter<T, V extends View> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Decides which rows of an old and a new list are the same item, and whether it changed.
     */
    public interface DiffDelegate<T> {
        boolean areItemsTheSame(T oldItem, T newItem);

        boolean areContentsTheSame(T oldItem, T newItem);
    }

    public interface EmptyStateListener {
        void onEmptyStateChanged(boolean isEmpty);
    }

    @LayoutRes
    private final int layoutRes;
    protected final List<T> dataSet = new ArrayList<>();
    private final List<EmptyStateListener> emptyStateListeners = new ArrayList<>();
    private DiffDelegate<T> diffDelegate;
    /**
     * Null until the first change, so that change always reaches the listeners; after it, only
     * flips do. Adding a listener does not set it.
     */
    private Boolean lastEmptyState;

    public BindableAdapter(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public DiffDelegate<T> getDiffDelegate() {
        return diffDelegate;
    }

    public void setDiffDelegate(DiffDelegate<T> diffDelegate) {
        this.diffDelegate = diffDelegate;
    }

    /**
     * The listener hears the current state at once, then every change of it.
     */
    public void addEmptyStateListener(EmptyStateListener listener) {
        emptyStateListeners.add(listener);
        listener.onEmptyStateChanged(dataSet.isEmpty());
    }

    public void removeEmptyStateListener(EmptyStateListener listener) {
        emptyStateListeners.remove(listener);
    }

    public T getItemAt(int position) {
        return dataSet.get(position);
    }

    public boolean isEmpty() {
        return dataSet.isEmpty();
    }

    public void addItem(T item) {
        addItem(dataSet.size(), item);
    }

    public void addItem(int position, T item) {
        dataSet.add(position, item);
        notifyItemInserted(position);
        onDataChanged();
    }

    public void addItems(List<? extends T> items) {
        // The inserted rows take positions start through start plus size minus one; an empty list
        // notifies a zero-length range.
        int start = dataSet.size();
        dataSet.addAll(items);
        notifyItemRangeInserted(start, items.size());
        onDataChanged();
    }

    public void removeItem(T item) {
        // indexOf matches by equals and only the first equal item is removed; an item not present
        // changes nothing and notifies no one.
        int position = dataSet.indexOf(item);
        if (position >= 0) {
            dataSet.remove(position);
            notifyItemRemoved(position);
            onDataChanged();
        }
    }

    /**
     * Replaces every item. A null list empties the adapter.
     */
    public void setItems(List<T> items) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter.
        List<T> newItems = items != null ? new ArrayList<>(items) : new ArrayList<>();
        if (diffDelegate != null) {
            // The old rows are snapshotted before dataSet is cleared, because the diff callback
            // reads them by position.
            final List<T> oldItems = new ArrayList<>(dataSet);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldItems.size();
                }

                @Override
                public int getNewListSize() {
                    return newItems.size();
                }

                @Override
                public boolean areItemsTheSame(int oldPosition, int newPosition) {
                    return diffDelegate.areItemsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldPosition, int newPosition) {
                    return diffDelegate.areContentsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
                }
            });
            // The new rows go in before dispatchUpdatesTo, so the RecyclerView reads the new list
            // when it rebinds the positions the diff reports.
            dataSet.clear();
            dataSet.addAll(newItems);
            result.dispatchUpdatesTo(this);
        } else {
            dataSet.clear();
            dataSet.addAll(newItems);
            // Without a delegate every row is redrawn, with no per-row animation.
            notifyDataSetChanged();
        }
        onDataChanged();
    }

    public void clear() {
        // The count is taken before clearing, so the removed range covers every former row.
        int count = dataSet.size();
        dataSet.clear();
        notifyItemRangeRemoved(0, count);
        onDataChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast to V is unchecked; the layout's root must really be a V.
        V view = (V) LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new BindableViewHolder<T, V>(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindBindableViewHolder((BindableViewHolder<T, V>) holder, dataSet.get(position));
    }

    /**
     * Shows the item in the row; subclasses add their own settings after calling this.
     */
    public void onBindBindableViewHolder(BindableViewHolder<T, V> bindableViewHolder, T item) {
        bindableViewHolder.bind(item);
    }

    private void onDataChanged() {
        boolean empty = dataSet.isEmpty();
        // Example: from empty, adding an item reports false, adding a second reports nothing, and
        // clearing then reports true.
        if (lastEmptyState == null || lastEmptyState != empty) {
            lastEmptyState = empty;
            // Listeners are walked over a copy, so one may remove itself or add another from its
            // callback.
            for (EmptyStateListener listener : new ArrayList<>(emptyStateListeners)) {
                listener.onEmptyStateChanged(empty);
            }
        }
    }
}
