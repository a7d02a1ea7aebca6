package com.sydato.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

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
}
