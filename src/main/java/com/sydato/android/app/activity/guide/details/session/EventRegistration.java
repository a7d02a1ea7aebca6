/*
 * Reads and updates the integer status stored on a MyScheduleItem. registerSession sets -1 when a
 * logged-in user registers for a session that requires registration, as long as the status is not
 * already 1, 2 or -1. It sets 1 when no registration is required. unregisterSession sets -2 unless
 * the status is already -2. A null item or a null status reads as 3.
 */
package com.sydato.android.app.activity.guide.details.session;

import android.content.Context;

import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.guide.GuideEvent;

public class EventRegistration {

    public int getRegistrationStatus(final MyScheduleItem myScheduleItem) {

        if (myScheduleItem != null) {
            Integer status = myScheduleItem.getStatus();
            if (status != null) {
                return status;
            }
        }

        // This fallback covers both a null item and an item whose status is null.
        return 3;
    }

    public void registerSession(MyScheduleItem myScheduleItem, GuideEvent session) {
        boolean isLoggedIn = BaseSessionState.getInstance().isUserLoggedIn();

        boolean registrationRequired = false;
        // A null flag counts as "registration not required".
        if (session.getRegistrationRequired() != null) {
            registrationRequired =  session.getRegistrationRequired();
        }

        int status = getRegistrationStatus(myScheduleItem);
        boolean shouldBeAdded = false;
        if (isLoggedIn) {
            if (registrationRequired) {
                if (status == 1
                 || status == 2
                 || status == -1) {
                    // shouldBeAdded remains false
                } else {
                    shouldBeAdded = true;
                }
            }
        }

        // Examples: logged in, registration required, status 3 gives -1. Not logged in with
        // registration required leaves the status unchanged. Registration not required gives 1
        // whether or not the user is logged in. Whenever a status is written, myScheduleItem must
        // be non-null.
        if (shouldBeAdded) {
            myScheduleItem.setStatus(-1);
        } else if (!registrationRequired) {
            myScheduleItem.setStatus(1);
        }
    }

    public void unregisterSession(Context context, MyScheduleItem myScheduleItem, GuideEvent session) {

        // Writing is skipped only when the status is already -2. A status of 3, including the null
        // fallback, is overwritten.
        boolean shouldUnregister = getRegistrationStatus(myScheduleItem) != -2;
        if (shouldUnregister) {
            myScheduleItem.setStatus(-2);
        }
    }

    /**
     * Each call opens a new database session and loads the item by event id, then applies the same
     * null handling as the other overload.
     */
    public int getRegistrationStatus(Context context, long eventId) {
      return getRegistrationStatus(
          new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao()
              .load(eventId));
    }

}
