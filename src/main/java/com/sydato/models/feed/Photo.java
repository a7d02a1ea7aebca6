/*
 * Models a photo inside a feed post as Gson reads it: ids, a URL, a nested set of small, medium
 * and large addresses, the caption, the author and the like count. The nested Image here is
 * separate from com.sydato.models.Image, because it holds three address strings and no sizes.
 * NaturalKey counts a Photo as PHOTO for likes and comments.
 */
package com.sydato.models.feed;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.User;

/**
 * A photo as a feed post carries it: the photo of an album (its id and the album's), its picture
 * in three sizes, caption, author and like count.
 */
public class Photo {
    @SerializedName("id")
    private int id;
    @SerializedName("album_id")
    private int albumId;
    @SerializedName("url")
    private String url;
    @SerializedName("image")
    private Image image;
    @SerializedName("caption")
    private String caption;
    @SerializedName("author")
    private User author;
    @SerializedName("like_count")
    private int likeCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * Caption and author have only getters, so only parsing sets them.
     */
    public String getCaption() {
        return caption;
    }

    public User getAuthor() {
        return author;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Changes only this object; nothing in this class sends the new count anywhere.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /** The picture's addresses at three sizes. */
    public static class Image {
        /**
         * Any size missing from the JSON stays null.
         */
        @SerializedName("small")
        private String smallUrl;
        @SerializedName("medium")
        private String mediumUrl;
        @SerializedName("large")
        private String largeUrl;

        public Image(String smallUrl, String mediumUrl, String largeUrl) {
            this.smallUrl = smallUrl;
            this.mediumUrl = mediumUrl;
            this.largeUrl = largeUrl;
        }

        public String getSmallUrl() {
            return smallUrl;
        }

        public String getMediumUrl() {
            return mediumUrl;
        }

        public String getLargeUrl() {
            return largeUrl;
        }
    }
}
