/*
 * Models a session card whose kind comes only from its JSON "card_type", because the constructor
 * passes null. Gson builds it through that constructor, so a card without "session_ids" keeps the
 * empty list, while an explicit null in the JSON sets the field to null.
 */
package com.sydato.models.feed.card;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A card of sessions (the most popular, the upcoming, those with few places left, or the user's
 * own schedule), naming the sessions by id; the app keeps only those its guide holds.
 */
public class SessionCard extends FeedCard {
    @SerializedName("session_ids")
    private List<Integer> sessionIds = new ArrayList<>();

    /** The kind of session card comes with the card (its "card_type"). */
    public SessionCard() {
        super(null);
    }

    public List<Integer> getSessionIds() {
        return sessionIds;
    }

    public void setSessionIds(List<Integer> sessionIds) {
        this.sessionIds = sessionIds;
    }
}
