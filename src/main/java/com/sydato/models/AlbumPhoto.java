/*
 * Models one album photo, filled by Gson from API JSON through the SerializedName keys or built
 * from a feed post's Photo. To cross a Parcel it is written as one JSON string and read back by
 * Gson, so every field travels in the same form the API delivers. The author is a User object,
 * while the avatar and username are also kept as plain strings.
 */
package com.sydato.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.Tag;

import java.util.Map;

/**
 * A photo of a guide's album as the photo API serves it: its picture in three sizes, caption,
 * author, upload time (ms) and like count, and whether the current user likes it. A photo travels
 * in an Intent as its JSON.
 */
public class AlbumPhoto implements Parcelable {

    /**
     * A new Gson instance per parcel reads the string back, and Gson reaches fields that have no
     * setters directly.
     */
    public static final Creator<AlbumPhoto> CREATOR = new Creator<AlbumPhoto>() {
        @Override
        public AlbumPhoto createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), AlbumPhoto.class);
        }

        @Override
        public AlbumPhoto[] newArray(int size) {
            return new AlbumPhoto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, nested author and tags included, is serialised with its SerializedName
        // keys, so createFromParcel reads the same format.
        dest.writeString(new Gson().toJson(this));
    }

    @SerializedName("id")
    private int id;
    @SerializedName("album_id")
    private int albumId;
    @SerializedName("url")
    private String url;
    @SerializedName("small")
    private String small;
    @SerializedName("medium")
    private String medium;
    @SerializedName("large")
    private String large;
    @SerializedName("caption")
    private String caption;
    @SerializedName("tags")
    private Map<String, Tag> tags;
    @SerializedName("author")
    private User author;
    @SerializedName("user_avatar")
    private String userAvatar;
    /**
     * Initialised so that a photo built without an author, or from JSON lacking this key, holds an
     * empty name instead of null.
     */
    @SerializedName("username")
    private String username = "";
    @SerializedName("uploaded")
    private long uploaded;
    @SerializedName("like_count")
    private int likeCount;
    @SerializedName("is_liked")
    private boolean isLiked;

    /**
     * The no-argument constructor lets Gson create instances with their field initialisers run.
     */
    public AlbumPhoto() {
    }

    /** The album's entry for the photo that a feed post carries. */
    public AlbumPhoto(Photo photo) {
        id = photo.getId();
        albumId = photo.getAlbumId();
        url = photo.getUrl();
        // Without an image, the three size URLs stay null.
        if (photo.getImage() != null) {
            small = photo.getImage().getSmallUrl();
            medium = photo.getImage().getMediumUrl();
            large = photo.getImage().getLargeUrl();
        }
        caption = photo.getCaption();
        author = photo.getAuthor();
        // The avatar and username are copied from the author so the photo shows them as one read
        // from the API would. A missing first name becomes an empty username.
        if (author != null) {
            userAvatar = author.getAvatar();
            username = author.getFirstName() != null ? author.getFirstName() : "";
        }
        // Upload time and liked state are not copied from the post, so they are left at 0 and
        // false.
        likeCount = photo.getLikeCount();
    }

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

    public String getSmall() {
        return small;
    }

    public String getMedium() {
        return medium;
    }

    public String getLarge() {
        return large;
    }

    public String getCaption() {
        return caption;
    }

    /** The tags of the caption, by their representation in it. */
    public Map<String, Tag> getTags() {
        return tags;
    }

    public User getAuthor() {
        return author;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUsername() {
        return username;
    }

    public long getUploaded() {
        return uploaded;
    }

    public void setUploaded(long uploaded) {
        this.uploaded = uploaded;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }
}
