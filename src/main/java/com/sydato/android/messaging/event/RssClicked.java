/*
 * Holds the tapped item in a final public field that is set once, at construction.
 */
package com.sydato.android.messaging.event;

import com.sydato.android.model.RssItem;

/**
 * Posted on the EventBus when the user taps an item of an RSS feed list.
 */
public class RssClicked {

    public final RssItem rssItem;

    public RssClicked(RssItem rssItem) {
        this.rssItem = rssItem;
    }
}
