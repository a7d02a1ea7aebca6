/*
 * Gson fills the fields from the server's JSON by their SerializedName keys. The Parcelable
 * methods carry the same eight fields between activities, for example into the edit screen.
 * Getters turn a missing id or inbox into 0 and a missing push flag into false, so callers never
 * unbox null.
 */
package com.sydato.android.admin.notifications.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A notification to a guide's attendees: a message in one of the guide's inboxes, sent at its
 * scheduled time and, if asked for, as a push notification too. Unset fields are left out of an
 * update's body.
 */
public class Notification implements Parcelable {
    /**
     * Android uses this to rebuild a Notification from an intent extra, through the Parcel
     * constructor.
     */
    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    @SerializedName("id")
    private Integer id;
    @SerializedName("guide")
    private Integer guide;
    @SerializedName("inbox")
    private Integer inbox;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    @SerializedName("is_push_notification")
    private Boolean isPushNotification;
    @SerializedName("push_notification_sent")
    private Boolean pushNotificationSent;
    /**
     * Kept as the text received. NotificationRecyclerView parses it with Joda's ISO
     * DateTime.parse, so it must be in a format that parser accepts.
     */
    @SerializedName("scheduled_send_time")
    private String scheduledSendTime;

    public Notification() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, guide, inbox, title, message, the two
     * flags, then the send time. Changing one order without the other scrambles the fields.
     */
    protected Notification(Parcel in) {
        // readValue gives back the null that writeValue wrote, so unset boxed fields stay unset
        // after the round trip.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        guide = (Integer) in.readValue(Integer.class.getClassLoader());
        inbox = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        message = in.readString();
        isPushNotification = (Boolean) in.readValue(Boolean.class.getClassLoader());
        pushNotificationSent = (Boolean) in.readValue(Boolean.class.getClassLoader());
        scheduledSendTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(guide);
        dest.writeValue(inbox);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeValue(isPushNotification);
        dest.writeValue(pushNotificationSent);
        dest.writeString(scheduledSendTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id != null ? id : 0;
    }

    /**
     * Setters store boxed values, so once a setter is called that field is no longer null and goes
     * into an update's body.
     */
    public void setGuide(int guide) {
        this.guide = guide;
    }

    public int getInbox() {
        return inbox != null ? inbox : 0;
    }

    public void setInbox(int inbox) {
        this.inbox = inbox;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getIsPushNotification() {
        return Boolean.TRUE.equals(isPushNotification);
    }

    public void setIsPushNotification(boolean isPushNotification) {
        this.isPushNotification = isPushNotification;
    }

    public void setPushNotificationSent(boolean pushNotificationSent) {
        this.pushNotificationSent = pushNotificationSent;
    }

    public String getScheduledSendTime() {
        return scheduledSendTime;
    }

    public void setScheduledSendTime(String scheduledSendTime) {
        this.scheduledSendTime = scheduledSendTime;
    }
}
