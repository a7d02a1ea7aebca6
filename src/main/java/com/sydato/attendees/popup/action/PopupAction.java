/*
 * Since run returns nothing, an implementation reports how the action ended only through the
 * callback it is given.
 */
package com.sydato.attendees.popup.action;

import com.sydato.attendees.popup.ActionResponseCallback;

/**
 * An action that the attendee screens run for the user (such as listing them publicly); the
 * callback hears how it ended.
 */
public interface PopupAction {
    void run(ActionResponseCallback responseCallback);
}
