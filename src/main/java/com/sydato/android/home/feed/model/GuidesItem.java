/*
 * Gson fills this guide list, detail URL and more-results flag from a feed card's JSON. Subclasses
 * supply the icon, title and card type. Two items are equal when those resources, the URL and the
 * guide list match.
 */
package com.sydato.android.home.feed.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.sydato.persistence.home.HomeGuide;

import java.util.List;

public abstract class GuidesItem extends HomeFeedItem {

    @SerializedName("guides") protected List<HomeGuide> guides;
    @SerializedName("detail_url") protected String detailUrl;
    @SerializedName("has_more_results") protected boolean hasMoreResults;


    public String getDetailUrl() {
        return detailUrl;
    }

    public List<HomeGuide> getGuides() {
        return guides;
    }

    public boolean hasMoreResults() {
        return hasMoreResults;
    }

    public void setGuides(List<HomeGuide> guides) {
        this.guides = guides;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares icon and title resource ids by value, detail URLs through TextUtils.equals (so
        // two nulls match), and guide lists with List.equals. hasMoreResults plays no part in
        // equality.
        return obj instanceof GuidesItem && getIconRes() == ((GuidesItem) obj).getIconRes() && getTitleRes() == ((GuidesItem) obj).getTitleRes()
                && TextUtils.equals(getDetailUrl(), ((GuidesItem) obj).getDetailUrl()) && guides.equals(((GuidesItem) obj).getGuides());
    }
}
