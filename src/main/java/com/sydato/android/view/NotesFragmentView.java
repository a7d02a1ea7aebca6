/*
 * Holds the notes screen's list, loading indicator and empty state, found by id in the given view,
 * and toggles their visibility. setAdapterIfNull wires the adapter and Listener only the first
 * time. Later calls, with any adapter, change nothing, so the first listener keeps getting row
 * taps and empty-state button taps.
 */
package com.sydato.android.view;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentEmptyState;

/**
 * The views of the notes list: the list, its loading indicator and the empty state, whose button
 * adds a note.
 */
public class NotesFragmentView {

    public interface Listener {
        void addNewCustomNote();

        void onItemClick(int position);
    }

    private final ListView listView;
    private final View loading;
    private final ComponentEmptyState emptyState;

    public NotesFragmentView(View view) {
        listView = view.findViewById(R.id.notes_list);
        loading = view.findViewById(R.id.notes_loading);
        emptyState = view.findViewById(R.id.notes_empty);
    }

    public void setAdapterIfNull(ListAdapter adapter, Listener listener) {
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(position));
            emptyState.getButton().setOnClickListener(v -> listener.addNewCustomNote());
        }
    }

    public void showLoading(boolean show) {
        loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showNoResults(boolean show) {
        emptyState.setVisibility(show ? View.VISIBLE : View.GONE);
        // The list and the empty state are shown in turn, never together; the loading indicator is
        // toggled separately.
        listView.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
