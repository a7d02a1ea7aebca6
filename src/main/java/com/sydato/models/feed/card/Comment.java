/*
 * Models a comment as the server sends it: every field of a post plus objectId, the id of the item
 * it belongs to. Its card type is the post's, "comment", because the Post constructor sets it.
 */
package com.sydato.models.feed.card;

import com.google.gson.annotations.SerializedName;

/**
 * A comment on a post or photo. The server treats comments and user posts as one kind
 * ("comment"), so a comment is a post: its text, tags, author and time, and who may delete or
 * report it, are a post's.
 */
public class Comment extends Post {
    /** The id of the post or photo commented on. */
    @SerializedName("object_id")
    private long objectId;

    public long getObjectId() {
        return objectId;
    }
}
