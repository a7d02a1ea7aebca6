package com.sydato.android.app.activity.guide.details.session;

/** The session of the user's schedule that a registration overlaps. */
public class ConflictingSessionResponse {
    private long id;

    public long getId() {
        return id;
    }
}
