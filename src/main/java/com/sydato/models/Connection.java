/*
 * Describes an accepted connection as Gson reads it from the server: its id, the guide it was made
 * in, whether it was suggested, and the two people as Attendee objects. Nothing here can change
 * after parsing.
 */
package com.sydato.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An accepted connection between the current user and another attendee.
 */
public class Connection implements Serializable {
    @SerializedName("id")
    private long id;
    @SerializedName("guide")
    private ConnectionGuide connectionGuide;
    @SerializedName("was_suggested")
    private Boolean wasSuggested;
    @SerializedName("users")
    private List<Attendee> users;

    public long getId() {
        return id;
    }

    public ConnectionGuide getConnectionGuide() {
        return connectionGuide;
    }

    /**
     * Whether the app suggested this connection; null when the server does not say.
     */
    public Boolean getWasSuggested() {
        return wasSuggested;
    }

    /** The two people of the connection. */
    public List<Attendee> getUsers() {
        return users;
    }
}
