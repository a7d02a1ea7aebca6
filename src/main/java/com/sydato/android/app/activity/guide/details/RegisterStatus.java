/*
 * Wraps an integer registration status with one predicate per known code. Negative codes mark a
 * change still in progress and positive codes a settled state. Any other value, such as 0, makes
 * every predicate return false.
 */
package com.sydato.android.app.activity.guide.details;

public class RegisterStatus {

    public static final int REGISTERING = -1;
    public static final int UNREGISTERING = -2;

    public static final int REGISTERED = 1;
    public static final int WAITLISTED = 2;
    public static final int UNREGISTERED = 3;
    public static final int EVENT_FULL = 4;

    private final int status;

    public RegisterStatus (int status ) {
        this.status = status;
    }

    public boolean isEventFull() {
        return EVENT_FULL == status;
    }

    public boolean isRegistered() {
        return REGISTERED == status;
    }

    public boolean isRegistering() {
        return REGISTERING == status;
    }

    public boolean isUnregistered() {
        return UNREGISTERED == status;
    }

    public boolean isUnregistering() {
        return UNREGISTERING == status;
    }

    public boolean isWaitlisted() {
        return WAITLISTED == status;
    }

}
