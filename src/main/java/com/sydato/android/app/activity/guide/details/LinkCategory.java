/*
 * Groups links under a category title and parses categories from guide JSON. parseList walks an
 * array of category objects, and each category parse reads categoryTitle and its links array. The
 * private parse builds each Link with its list position and sorts the list when any rank is
 * present.
 */
package com.sydato.android.app.activity.guide.details;

import android.text.TextUtils;

import com.sydato.persistence.GuideBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkCategory {
    private List<Link> links = new ArrayList<>();
    private String title;

    public LinkCategory(String title, List<Link> links) {
        this.title = title;
        this.links = links;
    }

    public LinkCategory() {
    }

    /**
     * Positions come from the array index and length. Sorting happens only if some link has a
     * rank, and Collections.sort is stable, so unranked links and equal ranks keep their JSON
     * order. An empty array gives an empty list.
     */
    private static List<Link> parse(JSONArray array, GuideBundle guideBundle) throws JSONException {
        List<Link> links = new ArrayList<Link>();

        boolean hasAnyRank = false;
        for (int i = 0; i < array.length(); i++) {
            Link link = Link.parse(array.getJSONObject(i), guideBundle);
            link.setPosition(i, array.length());
            links.add(link);
            hasAnyRank |= link.hasRank();
        }

        if (hasAnyRank) {
            Collections.sort(links);
        }

        return links;
    }

    /**
     * categoryTitle and links are required keys; a missing one throws JSONException, which also
     * stops the whole parseList.
     */
    public static LinkCategory parse(JSONObject object, GuideBundle guideBundle) throws JSONException {
        LinkCategory linkCategory = new LinkCategory();

        linkCategory.setTitle(object.getString("categoryTitle"));
        linkCategory.setLinks(parse(object.getJSONArray("links"), guideBundle));

        return linkCategory;
    }

    public static List<LinkCategory> parseList(JSONArray jsonArray, GuideBundle guideBundle) throws JSONException {
        List<LinkCategory> linkCategories = new ArrayList<LinkCategory>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            linkCategories.add(LinkCategory.parse(jsonObject, guideBundle));
        }

        return linkCategories;
    }

    public List<Link> getLinks() {
        return links;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(title);
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
