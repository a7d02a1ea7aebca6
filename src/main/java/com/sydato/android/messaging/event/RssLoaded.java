/*
 * Pairs a result code with the feed's items for subscribers, and the item list is never null.
 */
package com.sydato.android.messaging.event;

import com.sydato.android.model.RssItem;

import java.util.Collections;
import java.util.List;

/**
 * Posted on the EventBus when an RSS feed request ends: the feed's items, or why there are none.
 */
public class RssLoaded {

    public enum ERROR_CODE {
        SUCCESS,
        INVALID_URL,
        NO_CONNECTION
    }

    private final ERROR_CODE errCode;
    private final List<RssItem> rssItems;

    public RssLoaded(ERROR_CODE errCode, List<RssItem> rssItems) {
        this.errCode = errCode;
        // A null list becomes an empty one, so an error event can pass null and subscribers can
        // still iterate the list.
        this.rssItems = rssItems != null ? rssItems : Collections.emptyList();
    }

    public ERROR_CODE getErrCode() {
        return errCode;
    }

    public List<RssItem> getRssItems() {
        return rssItems;
    }
}
