/*
 * Home feed card for one featured guide, read by Gson from the "guide" key, shown with a star
 * icon, the FEATURED title and card type "featured_guide".
 */
package com.sydato.android.rest.model.homefeed;

import com.sydato.android.home.feed.model.HomeFeedItem;
import com.google.gson.annotations.SerializedName;
import com.sydato.android.R;
import com.sydato.persistence.home.HomeGuide;

public class FeaturedGuideItem extends HomeFeedItem {
    @SerializedName("guide")
    HomeGuide guide;

    @Override
    public int getIconRes() {
        return R.drawable.ic_star_empty_24;
    }

    @Override
    public int getTitleRes() {
        return R.string.FEATURED;
    }

    /**
     * Returns null if the JSON had no guide key.
     */
    public HomeGuide getGuide() {
        return guide;
    }

    @Override
    public String getCardType() {
        return "featured_guide";
    }
}
