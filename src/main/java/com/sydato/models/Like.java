/*
 * Describes a like of one object, sent to or read from the server under the content_type,
 * object_id and liked keys; NaturalKey.getContentTypeForObject reads its content type back.
 */
package com.sydato.models;

import com.google.gson.annotations.SerializedName;

/**
 * The current user's like of one object (a post or photo), named by its content type and id.
 */
public class Like {
    @SerializedName("content_type")
    private NaturalKey.ContentType contentType;
    @SerializedName("object_id")
    private int objectId;
    /**
     * Starts true, so a new Like records a like until setLiked(false) is called.
     */
    @SerializedName("liked")
    private boolean liked = true;

    public NaturalKey.ContentType getContentType() {
        return contentType;
    }

    public void setContentType(NaturalKey.ContentType contentType) {
        this.contentType = contentType;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public boolean getLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
