/*
 * Runs a popup action that sets the user's public visibility to true for one guide by queuing a
 * SetPublicVisibility request on the shared RequestQueue. A LoadingStarted event is posted before
 * queuing, and LoadingFinished is posted after either response. An optional callback hears the
 * outcome.
 */
package com.sydato.attendees.popup.action;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.sydato.attendees.checkin.UpdatePublicVisibilityRequest;
import com.sydato.attendees.event.LoadingFinished;
import com.sydato.attendees.event.LoadingStarted;
import com.sydato.attendees.popup.ActionResponseCallback;
import com.sydato.models.Attendee;
import com.sydato.models.LegacyErrorResponse;
import com.sydato.rest.RequestQueue;

public class UpdatePublicVisibilityAction implements PopupAction {

    private final Context context;
    private final long guideId;

    public UpdatePublicVisibilityAction(Context context, long guideId) {
        this.context = context;
        this.guideId = guideId;
    }

    @Override
    public void run(ActionResponseCallback responseCallback) {
        // A guideId of zero or below sends nothing, posts no loading events and never calls the
        // callback.
        if (guideId > 0) {
            // The id is narrowed to int for the request, and run always asks for visibility true.
            setPublicVisibility((int) guideId, true, responseCallback);
        }
    }

    private void setPublicVisibility(int guideId, boolean publicVisibility, final ActionResponseCallback responseCallback) {
        EventBus.getDefault().post(new LoadingStarted());
        RequestQueue.getInstance().queue(new UpdatePublicVisibilityRequest.SetPublicVisibility(context, guideId, publicVisibility) {
            @Override
            public void onError(LegacyErrorResponse legacyErrorResponse) {
                // The callback may be null; the request still runs and LoadingFinished is still
                // posted.
                if (responseCallback != null) {
                    responseCallback.onError(legacyErrorResponse);
                }
                super.onError(legacyErrorResponse);
                EventBus.getDefault().post(new LoadingFinished());
            }

            @Override
            public void onSuccess(Attendee attendee) {
                // The request's own success handling runs before the callback is told.
                super.onSuccess(attendee);
                if (responseCallback != null) {
                    responseCallback.onSuccess();
                }
                EventBus.getDefault().post(new LoadingFinished());
            }
        });
    }
}
