/*
 * Function object that passes each removed attendee to the view model's onGuestRemoved.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.vm

import com.sydato.models.Attendee

class OnGuestsEditedGuestRemover(private val receiver: CreateAdHocSessionViewModel): (Attendee) -> Unit {
    override fun invoke(attendee: Attendee) {
        receiver.onGuestRemoved(attendee)
    }
}
