package com.sydato.android.app.activity.guide.details.session;

import com.google.gson.annotations.SerializedName;
import com.sydato.persistence.MyScheduleItem;

/**
 * The server's answer to a registration or waitlist request: its status (3 registered, 5
 * registered with the conflict cleared, 6 waitlisted, 1 full, 2 conflict, 7 not open yet, 8 closed,
 * 9 conflict with a preset session, 0 unknown), the user's new My Schedule item and the conflict.
 */
public class RegistrationResponse {
    private int status;
    @SerializedName("my_schedule_item")
    private MyScheduleItem myScheduleItem;
    @SerializedName("conflicting_session")
    private ConflictingSessionResponse conflictingSession;

    public int getStatus() {
        return status;
    }

    public MyScheduleItem getMyScheduleItem() {
        return myScheduleItem;
    }

    public ConflictingSessionResponse getConflictingSession() {
        return conflictingSession;
    }
}
