/*
 * Models the feed card that can be any of several kinds. Gson reads every FeedCard through
 * Deserializer, which looks up "card_type" with getCardClass and then reads the same object again
 * as that concrete class. getCardViewType maps the same string to the list's view type, and
 * subclass constructors fix the string for cards built in code. A card is parcelled as its Gson
 * JSON, so on the way back it passes through the deserializer again. Its identity is the pair of
 * id and card type, which equals, hashCode and getCardHash all use.
 */
package com.sydato.models.feed.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * One card of a guide's feed (a post, an admin post, a sponsor, a leaderboard snapshot, a session
 * card, "join the fun"), as the feed API serves it: its "card_type" names the kind of card, and
 * each card is read as the class of its kind. A card travels in an Intent as its JSON.
 */
@JsonAdapter(FeedCard.Deserializer.class)
public abstract class FeedCard implements Parcelable {
    /**
     * A new kind needs a case in getCardClass before it can be read at all, and a case in
     * getCardViewType before it gets its own view type.
     */
    public static final String CARD_TYPE_POST = "comment";
    public static final String CARD_TYPE_ADMIN_POST = "admin_post";
    public static final String CARD_TYPE_SPONSOR = "sponsor";
    public static final String CARD_TYPE_LEADERBOARD_SNAPSHOT = "leaderboard_snapshot";
    public static final String CARD_TYPE_JOIN_THE_FUN = "join_the_fun";
    public static final String CARD_TYPE_MY_SCHEDULE = "my_schedule";
    public static final String CARD_TYPE_MOST_POPULAR_SESSION = "most_popular_session";
    public static final String CARD_TYPE_UPCOMING_SESSION = "upcoming_session";
    public static final String CARD_TYPE_LIMITED_SPACE_SESSION = "limited_space_session";

    /** The view types of the feed's list, one per kind of card (each session card has its own). */
    public static final int VIEW_TYPE_UNKNOWN = 0;
    public static final int VIEW_TYPE_POST = 1;
    public static final int VIEW_TYPE_ADMIN_POST = 2;
    public static final int VIEW_TYPE_SPONSOR = 3;
    public static final int VIEW_TYPE_LEADERBOARD_SNAPSHOT = 4;
    public static final int VIEW_TYPE_JOIN_THE_FUN = 5;
    public static final int VIEW_TYPE_MY_SCHEDULE = 11;
    public static final int VIEW_TYPE_MOST_POPULAR_SESSION = 7;
    public static final int VIEW_TYPE_UPCOMING_SESSION = 8;
    public static final int VIEW_TYPE_LIMITED_SPACE_SESSION = 9;

    @SerializedName("id")
    private int id;
    @SerializedName("card_type")
    private String cardType;

    /**
     * Gson builds each subclass through its no-argument constructor, so this value is only the
     * default; a "card_type" key in the JSON then overwrites it.
     */
    protected FeedCard(String cardType) {
        this.cardType = cardType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /** Tells cards apart when a fresh feed is compared with the one on screen. */
    public int getCardHash() {
        // This equals hashCode, which is 31 * id plus the hash of the type string; for example, a
        // card with id 2 and no type gives 62.
        return hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // toJson(Object) serialises using the runtime class, so subclass fields are written;
        // transient fields such as Post's local bitmap are not.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<FeedCard> CREATOR = new Creator<FeedCard>() {
        @Override
        public FeedCard createFromParcel(Parcel source) {
            // Reading the text as FeedCard sends it through Deserializer, which picks the concrete
            // class again, so createFromParcel returns null for a kind the app does not know.
            return new Gson().fromJson(source.readString(), FeedCard.class);
        }

        @Override
        public FeedCard[] newArray(int size) {
            return new FeedCard[size];
        }
    };

    /** The list view type of this card's kind; VIEW_TYPE_UNKNOWN for a kind the app does not show. */
    public int getCardViewType() {
        // SessionCard starts with a null type, so a session card whose JSON lacks "card_type" ends
        // up here.
        if (cardType == null) {
            return VIEW_TYPE_UNKNOWN;
        }
        switch (cardType) {
            case CARD_TYPE_POST: return VIEW_TYPE_POST;
            case CARD_TYPE_ADMIN_POST: return VIEW_TYPE_ADMIN_POST;
            case CARD_TYPE_SPONSOR: return VIEW_TYPE_SPONSOR;
            case CARD_TYPE_LEADERBOARD_SNAPSHOT: return VIEW_TYPE_LEADERBOARD_SNAPSHOT;
            case CARD_TYPE_JOIN_THE_FUN: return VIEW_TYPE_JOIN_THE_FUN;
            case CARD_TYPE_MY_SCHEDULE: return VIEW_TYPE_MY_SCHEDULE;
            case CARD_TYPE_MOST_POPULAR_SESSION: return VIEW_TYPE_MOST_POPULAR_SESSION;
            case CARD_TYPE_UPCOMING_SESSION: return VIEW_TYPE_UPCOMING_SESSION;
            case CARD_TYPE_LIMITED_SPACE_SESSION: return VIEW_TYPE_LIMITED_SPACE_SESSION;
            default: return VIEW_TYPE_UNKNOWN;
        }
    }

    /** The class a card of this kind is read as; null for a kind the app does not know. */
    public static Class<? extends FeedCard> getCardClass(String cardType) {
        if (cardType == null) {
            return null;
        }
        switch (cardType) {
            case CARD_TYPE_POST: return Post.class;
            case CARD_TYPE_ADMIN_POST: return AdminPost.class;
            case CARD_TYPE_SPONSOR: return Sponsor.class;
            case CARD_TYPE_LEADERBOARD_SNAPSHOT: return LeaderboardSnapshot.class;
            case CARD_TYPE_JOIN_THE_FUN: return JoinTheFun.class;
            // The four session kinds share one class, but SessionCard keeps the type string, so
            // getCardViewType can still tell them apart.
            case CARD_TYPE_MY_SCHEDULE:
            case CARD_TYPE_MOST_POPULAR_SESSION:
            case CARD_TYPE_UPCOMING_SESSION:
            case CARD_TYPE_LIMITED_SPACE_SESSION:
                return SessionCard.class;
            default: return null;
        }
    }

    /** Two cards are the same card when they are of one kind and have one id. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // This uses getClass rather than instanceof, so a Comment and a Post with the same id and
        // type are not equal, even though their hashes match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FeedCard other = (FeedCard) o;
        return id == other.id && (cardType == null ? other.cardType == null : cardType.equals(other.cardType));
    }

    @Override
    public int hashCode() {
        return 31 * id + (cardType != null ? cardType.hashCode() : 0);
    }

    /** Reads a card as the class its "card_type" names; a card of an unknown kind reads as null. */
    public static class Deserializer implements JsonDeserializer<FeedCard> {
        @Override
        public FeedCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // An element that is not a JSON object, such as an array, yields null instead of an
            // exception.
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            JsonElement type = object.get("card_type");
            // A missing or non-primitive "card_type" gives no class, and a numeric one is read as
            // its text and matches no kind; for example, {"card_type":"poll"} gives null.
            Class<? extends FeedCard> cardClass = type != null && type.isJsonPrimitive() ? getCardClass(type.getAsString()) : null;
            // Passing the concrete class to context.deserialize lets Gson fill that class's own
            // fields from the same JSON.
            return cardClass != null ? context.deserialize(json, cardClass) : null;
        }
    }
}
