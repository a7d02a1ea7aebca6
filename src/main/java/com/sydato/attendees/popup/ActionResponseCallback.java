/*
 * Reports a popup action's result: success, or an error with or without details.
 */
package com.sydato.attendees.popup;

import com.sydato.models.LegacyErrorResponse;

public interface ActionResponseCallback {

    void onSuccess();
    void onError(LegacyErrorResponse legacyErrorResponse);
    void onError();
}
