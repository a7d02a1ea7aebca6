package com.sydato.models.feed.card;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A card that users like and comment on (a post, an admin post, a sponsor, a leaderboard
 * snapshot): its like and comment counts, its comments, and whether the current user likes it.
 */
public abstract class Posting extends FeedCard {
    @SerializedName("like_count")
    protected int likeCount;
    @SerializedName("comment_count")
    protected int commentCount;
    @SerializedName("comments")
    protected List<Comment> comments;
    @SerializedName("liked")
    protected boolean liked;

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

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
