/*
 * Keeps two lists of guide results, local and from the server, and shows them merged: local guides
 * first, then server guides not already present. Every change to either list rebuilds the whole
 * shown list through show. The search view's clearing callbacks empty both lists and the adapter.
 */
package com.sydato.android.home.list;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.GuideRowView;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.bindableadapter.BindableViewHolder;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.ui.component.search.SearchViewPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results inside a category: the guides found among those already loaded come first, then
 * the server's results that are not among them.
 */
public class GuideSearchAdapter extends BindableAdapter<HomeGuide, GuideRowView> implements SearchViewPresenter.SearchListener {

    private final String title;
    private final String cardType;
    private final List<HomeGuide> localResults = new ArrayList<>();
    private final List<HomeGuide> serverResults = new ArrayList<>();

    public GuideSearchAdapter(Context context, String title, String cardType) {
        super(R.layout.home_guide_row);
        this.title = title;
        this.cardType = cardType;
    }

    /**
     * Replaces the local results when isLocal is true, the server's first page otherwise.
     */
    public void setSearchResults(List<HomeGuide> guides, boolean isLocal) {
        List<HomeGuide> target = isLocal ? localResults : serverResults;
        target.clear();
        target.addAll(guides);
        show();
    }

    /**
     * Appends a further server page without touching the local results; show filters out
     * duplicates again, including repeats across server pages.
     */
    public void addSearchResults(List<HomeGuide> guides) {
        serverResults.addAll(guides);
        show();
    }

    private void show() {
        List<HomeGuide> items = new ArrayList<>(localResults);
        for (HomeGuide guide : serverResults) {
            // contains relies on HomeGuide's equals, so a guide found both locally and on the
            // server shows once, in its local place. Local [A, B] and server [B, C, C] show as [A,
            // B, C]. Each check scans the list built so far, so the merge costs up to (n+m)·m
            // comparisons.
            if (!items.contains(guide)) items.add(guide);
        }
        setItems(items);
    }

    @Override
    public void onBindBindableViewHolder(BindableViewHolder<HomeGuide, GuideRowView> holder, HomeGuide item) {
        holder.getItemView().setDownloadMethod("search");
        holder.getItemView().setMethodType(cardType);
        super.onBindBindableViewHolder(holder, item);
    }

    @Override
    public void onBack() {
        // Going back drops all results, just as clearing does.
        onClear();
    }

    @Override
    public void onClear() {
        localResults.clear();
        serverResults.clear();
        clear();
    }

    @Override
    public void onQueryChanged(String query) {
    }

    @Override
    public void onQuerySubmitted(String query) {
    }
}
