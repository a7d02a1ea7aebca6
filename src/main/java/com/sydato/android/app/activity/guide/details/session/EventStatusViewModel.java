package com.sydato.android.app.activity.guide.details.session;

/**
 * The registration state of a limited session as its row shows it: full, open for registration, or
 * open only on its waitlist.
 */
public class EventStatusViewModel {

    /** The session's places; -1 without a limit. */
    public final int maxCapacity;

    private final EventLimitedData data;

    public EventStatusViewModel(EventLimitedData data) {
        this.data = data;
        this.maxCapacity = data.getMaxCapacity();
    }

    public boolean isEventFull() {
        return data.isEventFull();
    }

    /** Registration is open and places are left. */
    public boolean isOpenRegistration() {
        return data.getCanRegister() && !data.isEventFull();
    }

    /** Registration is open, the session is full, and its waitlist takes the user. */
    public boolean isOpenWaitlist() {
        return data.getCanRegister() && data.isEventFull() && data.getWaitList();
    }
}
