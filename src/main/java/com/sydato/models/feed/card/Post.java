/*
 * Models a user's post, with a setter for every server field so a post can be built on the device
 * as well as read from JSON. Comment extends it and shares all of it. The two local fields are
 * transient, so Gson skips them, and therefore so does FeedCard's parcel format. A post passed
 * through an Intent comes back with no bitmap and an album id of -1.
 */
package com.sydato.models.feed.card;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.User;
import com.sydato.models.feed.Photo;

import java.util.Date;

/**
 * A user's post in the feed: its text, author and time, and the photo it carries, if any. While
 * a photo post is being uploaded from this device, the picked picture and the album it goes to are
 * kept on the post (never sent or stored).
 */
public class Post extends Posting {
    @SerializedName("text")
    private String text;
    @SerializedName("author")
    private User author;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("photo")
    private Photo photo;

    private transient Bitmap localBitmap;
    /**
     * The -1 survives Gson reads because Gson builds Post through its no-argument constructor,
     * which runs this initialiser.
     */
    private transient int localAlbumId = -1;

    public Post() {
        super(CARD_TYPE_POST);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public Bitmap getLocalBitmap() {
        return localBitmap;
    }

    public void setLocalBitmap(Bitmap localBitmap) {
        this.localBitmap = localBitmap;
    }

    /** The album a picture picked on this device is uploaded to; -1 when there is none. */
    public int getLocalAlbumId() {
        return localAlbumId;
    }

    public void setLocalAlbumId(int localAlbumId) {
        this.localAlbumId = localAlbumId;
    }
}
