/*
 * Adds to the shared user profile the attendee record of one guide (attendee id, check-in and
 * removal time, read from JSON). It also holds connection state that the app sets afterwards
 * through the setters. When parcelling, User writes its own fields first and the attendee fields
 * follow, so the Parcel constructor must call super(in) before reading and must keep the same
 * order.
 */
package com.sydato.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * A user as listed among a guide's attendees, with the current user's connection to them. The
 * connection fields are filled in on the device from invitations and connections.
 */
public class Attendee extends User {
    public static final Creator<Attendee> CREATOR = new Creator<Attendee>() {
        @Override
        public Attendee createFromParcel(Parcel source) {
            return new Attendee(source);
        }

        @Override
        public Attendee[] newArray(int size) {
            return new Attendee[size];
        }
    };

    /**
     * The current user's side of a connection: INBOUND is a request they received, OUTBOUND one
     * they sent, ACTIVE an accepted connection.
     */
    public enum ConnectionStatus {
        NONE,
        INBOUND,
        OUTBOUND,
        ACTIVE
    }

    @SerializedName("attendee_id")
    private long attendeeId;
    @SerializedName("is_checked_in")
    private boolean checkedIn;
    @SerializedName("removed_at")
    private String removedAt;

    /**
     * Starts as null, not NONE, in every constructor shown here, so readers must handle both
     * values.
     */
    private ConnectionStatus connectionStatus;
    private long invitationId;
    private long connectionId;
    private String connectionGuideName;

    public Attendee() {
    }

    /**
     * Copies the user's profile; the attendee fields start empty.
     */
    public Attendee(User user) {
        // Assigns references, so the attendee shares the user's account list, profile and images
        // instead of owning copies.
        this.id = user.id;
        this.updated = user.updated;
        this.idLegacy = user.idLegacy;
        this.userAccountList = user.userAccountList;
        this.email = user.email;
        this.appProfile = user.appProfile;
        this.phoneNumber = user.phoneNumber;
        this.headline = user.headline;
        this.firstName = user.firstName;
        this.lastName = user.lastName;
        this.gender = user.gender;
        this.avatar = user.avatar;
        this.cover = user.cover;
        setInterestsIds(user.getInterestIds());
    }

    public Attendee(Parcel in) {
        super(in);
        this.attendeeId = in.readLong();
        // The boolean travels as 1 or 0, matching writeToParcel.
        this.checkedIn = in.readInt() == 1;
        this.removedAt = in.readString();
        int status = in.readInt();
        // -1 marks null; any other number is an ordinal, so 2 reads back as OUTBOUND, and
        // reordering the enum changes what a written number means.
        this.connectionStatus = status < 0 ? null : ConnectionStatus.values()[status];
        this.invitationId = in.readLong();
        this.connectionId = in.readLong();
        this.connectionGuideName = in.readString();
    }

    public long getAttendeeId() {
        return attendeeId;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public String getRemovedAt() {
        return removedAt;
    }

    public ConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(ConnectionStatus connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public long getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(long invitationId) {
        this.invitationId = invitationId;
    }

    public long getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(long connectionId) {
        this.connectionId = connectionId;
    }

    public String getConnectionGuideName() {
        return connectionGuideName;
    }

    public void setConnectionGuideName(String connectionGuideName) {
        this.connectionGuideName = connectionGuideName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // User's fields must come first because the Parcel constructor passes the stream to
        // super(in) before it reads these.
        super.writeToParcel(dest, flags);
        dest.writeLong(attendeeId);
        dest.writeInt(checkedIn ? 1 : 0);
        dest.writeString(removedAt);
        // Ordinals start at 0, so -1 can stand for a missing status without clashing with NONE.
        dest.writeInt(connectionStatus == null ? -1 : connectionStatus.ordinal());
        dest.writeLong(invitationId);
        dest.writeLong(connectionId);
        dest.writeString(connectionGuideName);
    }
}
