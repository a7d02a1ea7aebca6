/*
 * Home feed card listing categories, filled by Gson from the JSON keys named in the SerializedName
 * annotations. It carries the categories icon and title resources and the card type string
 * "categories".
 */
package com.sydato.android.rest.model.homefeed;

import com.sydato.android.home.feed.model.HomeFeedItem;
import com.google.gson.annotations.SerializedName;
import com.sydato.android.R;
import com.sydato.persistence.home.Category;

import java.util.List;

public class CategoriesItem extends HomeFeedItem {
    /**
     * These fields stay null or false when Gson finds no matching key. getCategories returns the
     * stored list itself.
     */
    @SerializedName("categories")
    List<Category> categories;

    @SerializedName("has_more_results")
    boolean hasMoreResults;

    @SerializedName("detail_url")
    String detailUrl;

    @Override
    public int getIconRes() {
        return R.drawable.ic_categories_24;
    }

    @Override
    public int getTitleRes() {
        return R.string.CATEGORIES;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public boolean hasMoreResults() {
        return hasMoreResults;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    @Override
    public String getCardType() {
        return "categories";
    }
}
