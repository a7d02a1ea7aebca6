/*
 * A RecyclerView for the sessions of one feed card, nested inside the feed's own RecyclerView; it
 * adds nothing beyond the nested-scrolling setting.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The list of a feed session card's sessions, inside the feed's own list. */
public class FeedSessionRecyclerView extends RecyclerView {

    public FeedSessionRecyclerView(Context context) {
        super(context);
    }

    public FeedSessionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the constructor used for layout inflation turns this off, so the inner list does
        // not take part in nested scrolling with the feed list around it.
        setNestedScrollingEnabled(false);
    }
}
