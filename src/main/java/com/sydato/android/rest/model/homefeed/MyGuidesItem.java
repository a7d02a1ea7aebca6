/*
 * Home feed card with a guide-check icon, the ALL_GUIDES title and card type "my_guides";
 * LastOpenedGuideItem extends it.
 */
package com.sydato.android.rest.model.homefeed;

import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.android.R;

public class MyGuidesItem extends HomeFeedItem {

    @Override
    public int getIconRes() {
        return R.drawable.ic_guide_check_24;
    }

    @Override
    public int getTitleRes() {
        return R.string.ALL_GUIDES;
    }

    // Any my-guides item (including subclasses) counts as equal to this one.
    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof and falls to the superclass check, as do all
        // non-MyGuidesItem types.
        return o instanceof MyGuidesItem ||
                super.equals(o);
    }

    @Override
    public String getCardType() {
        return "my_guides";
    }
}
