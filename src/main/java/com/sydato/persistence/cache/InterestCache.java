/*
 * Stores a guide's interests in a GuideSpecificCache database named interests plus the guide id,
 * keyed by interest id. A list is written one interest at a time.
 */
package com.sydato.persistence.cache;

import android.content.Context;

import com.sydato.models.Interest;

import java.util.List;

/**
 * The attendee interests of one guide, kept between loads from the server.
 */
public class InterestCache extends GuideSpecificCache<Interest> {
    private static final String DB_NAME = "interests";

    public InterestCache(Context context, String guideId) {
        super(context, DB_NAME, guideId, Interest.class);
    }

    @Override
    protected String generateKey(Interest interest) {
        return String.valueOf(interest.getId());
    }

    public List<Interest> readAll() {
        return readAll(Interest.class);
    }

    /** Keeps every interest of the list; false when one could not be written. */
    public boolean write(List<Interest> interests) {
        // Stops at the first failure, so the interests before it stay written and those after it
        // are skipped; an empty list returns true.
        for (Interest interest : interests) {
            if (!write(interest)) {
                return false;
            }
        }
        return true;
    }
}
