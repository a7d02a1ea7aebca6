package com.sydato.android.app.activity.guide.details.session;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's live state of a session: its capacity, how many are registered, whether it has a
 * waitlist, and which of the user's connections attend it.
 */
public class EventLimitedSync {
    @SerializedName("id")
    private long id;
    @SerializedName("max_capacity")
    private Integer maxCapacity;
    @SerializedName("registered_users")
    private Integer registeredUsers;
    @SerializedName("waitlist")
    private boolean waitlist;
    @SerializedName("connections_attending_event")
    private List<String> connectionsAttendingEvent;

    public long getId() {
        return id;
    }

    public Integer getMaxCapacity() {
        return maxCapacity;
    }

    public Integer getRegisteredUsers() {
        return registeredUsers;
    }

    public boolean isWaitlist() {
        return waitlist;
    }

    public List<String> getConnectionsAttendingEvent() {
        return connectionsAttendingEvent;
    }
}
