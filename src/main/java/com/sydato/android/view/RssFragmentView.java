/*
 * Shows RSS items in a two-line list found in the given root view: the title on top, and below it
 * the item's date in the default locale's medium date format. addRssItems appends to the rows
 * already there and hides the loading indicator. clearFeeds empties the list first when new items
 * should replace the old ones.
 */
package com.sydato.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.messaging.event.RssClicked;
import com.sydato.android.model.RssItem;

import org.greenrobot.eventbus.EventBus;

import java.text.DateFormat;
import java.util.List;

/**
 * The RSS feed list: one row per item (its title and date) and a loading indicator. A tap on a row
 * posts RssClicked.
 */
public class RssFragmentView {

    private final View loading;
    private final ArrayAdapter<RssItem> adapter;

    public RssFragmentView(View root) {
        loading = root.findViewById(R.id.loading);
        ListView list = root.findViewById(R.id.rssList);
        // The text1 id tells ArrayAdapter where to put each item's toString, which getView then
        // overwrites with the title.
        adapter = new ArrayAdapter<RssItem>(root.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // When the item has no Date, the pub date string is shown as it is.
                RssItem item = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(item.getTitle());
                ((TextView) row.findViewById(android.R.id.text2)).setText(item.getDate() != null
                        ? DateFormat.getDateInstance(DateFormat.MEDIUM).format(item.getDate()) : item.getPubDate());
                return row;
            }
        };
        list.setAdapter(adapter);
        // The item is read from the adapter at tap time, so the position matches the current rows.
        list.setOnItemClickListener((parent, view, position, id) ->
                EventBus.getDefault().post(new RssClicked(adapter.getItem(position))));
    }

    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    public void showLoading(boolean show) {
        loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void clearFeeds() {
        adapter.clear();
    }

    public void addRssItems(List<RssItem> items) {
        // Loading is hidden after each batch, even an empty one.
        adapter.addAll(items);
        showLoading(false);
    }
}
