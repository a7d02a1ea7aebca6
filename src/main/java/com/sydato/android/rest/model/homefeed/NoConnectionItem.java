/*
 * Card of type "no_connection" with no icon or title; resource id 0 means none.
 */
package com.sydato.android.rest.model.homefeed;

import com.sydato.android.home.feed.model.HomeFeedItem;

public class NoConnectionItem extends HomeFeedItem {

    @Override
    public boolean equals(Object o) {
        // Every NoConnectionItem equals every other one; null yields false.
        return o instanceof NoConnectionItem;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getCardType() {
        return "no_connection";
    }
}
