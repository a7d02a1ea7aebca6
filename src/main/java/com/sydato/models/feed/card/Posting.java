/*
 * Holds the social state shared by posts, admin posts, sponsors and leaderboard snapshots; Comment
 * inherits it through Post. Every field is read from the card's JSON and also has a setter for
 * changing it after it is read.
 */
package com.sydato.models.feed.card;

import com.google.gson.annotations.SerializedName;

import com.sydato.models.feed.Tag;

import java.util.List;
import java.util.Map;

/**
 * A card that users like and comment on (a post, an admin post, a sponsor, a leaderboard
 * snapshot): its like and comment counts, its comments, and whether the current user likes it.
 */
public abstract class Posting extends FeedCard {
    /**
     * The counts default to 0, and liked to false, when their keys are absent from the JSON.
     */
    @SerializedName("like_count")
    private int likeCount;
    @SerializedName("comment_count")
    private int commentCount;
    /**
     * This is null when the JSON has no "comments" key, since no initialiser gives it a default;
     * the same holds for tags.
     */
    @SerializedName("comments")
    private List<Comment> comments;
    @SerializedName("liked")
    private boolean liked;
    @SerializedName("tags")
    private Map<String, Tag> tags;

    protected Posting(String cardType) {
        super(cardType);
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public boolean isLiked() {
        return liked;
    }

    /** The same as isLiked (Kotlin reads and sets it as "liked"). */
    public boolean getLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /** The tags of the text, by their representation in it. */
    public Map<String, Tag> getTags() {
        return tags;
    }

    public void setTags(Map<String, Tag> tags) {
        this.tags = tags;
    }
}
