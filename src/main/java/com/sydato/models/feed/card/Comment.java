package com.sydato.models.feed.card;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.User;

import java.util.Date;

/** A comment on a post or photo: its text, author and time. */
public class Comment {
    @SerializedName("id")
    private int id;
    @SerializedName("text")
    private String text;
    @SerializedName("author")
    private User author;
    @SerializedName("created_at")
    private Date createdAt;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public User getAuthor() {
        return author;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
