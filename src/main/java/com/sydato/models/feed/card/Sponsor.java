/*
 * Models a sponsor card that is read only from JSON. It has getters but no setters, so its name,
 * texts and links stay as Gson fills them, and each is null when its key is absent. Likes and
 * comments come from Posting.
 */
package com.sydato.models.feed.card;

import com.google.gson.annotations.SerializedName;

/** A sponsor's card in the feed: its name, title, text, picture, logo and the link it opens. */
public class Sponsor extends Posting {
    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    @SerializedName("url")
    private String url;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("logo_url")
    private String logoUrl;

    public Sponsor() {
        super(CARD_TYPE_SPONSOR);
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
