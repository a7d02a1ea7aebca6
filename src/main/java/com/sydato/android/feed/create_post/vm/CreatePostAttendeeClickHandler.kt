/*
 * Adapts the view model into a plain attendee callback, forwarding each clicked attendee to
 * onAttendeeClicked.
 */
package com.sydato.android.feed.create_post.vm

import com.sydato.attendees.data.LocalAttendee

internal class CreatePostAttendeeClickHandler(
    private val viewModel: CreatePostViewModel,
) : (LocalAttendee) -> Unit {
    override fun invoke(attendee: LocalAttendee) {
        viewModel.onAttendeeClicked(attendee)
    }
}
