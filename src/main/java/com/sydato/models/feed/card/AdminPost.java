/*
 * Models a scheduled message from the organisers. Gson fills the title, message and send time from
 * the card's JSON, and Posting supplies its like, comment and tag state.
 */
package com.sydato.models.feed.card;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/** A message the guide's organisers post to the feed, shown from its scheduled send time. */
public class AdminPost extends Posting {
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    @SerializedName("scheduled_send_time")
    private Date scheduledSendTime;

    public AdminPost() {
        super(CARD_TYPE_ADMIN_POST);
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Date getScheduledSendTime() {
        return scheduledSendTime;
    }
}
