/*
 * Holds the people who liked one object as a list of Attendees, plus the total count from the
 * server; NaturalKey.getContentTypeForObject reads its content type.
 */
package com.sydato.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The users who like one object (a post or photo), named by its content type and id, and how many
 * they are in all (the list may hold only the first of them).
 */
public class WhoLiked {
    private NaturalKey.ContentType contentType;
    private int objectId;
    @SerializedName("count")
    private int count;
    @SerializedName("results")
    private List<Attendee> userList;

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

    public int getCount() {
        return count;
    }

    public List<Attendee> getUserList() {
        return userList;
    }

    public void setUserList(List<Attendee> userList) {
        this.userList = userList;
    }
}
