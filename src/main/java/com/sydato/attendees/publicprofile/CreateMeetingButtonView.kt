/*
 * Wraps the public profile's create-meeting button layout in a LinearLayout. It inflates the
 * layout into itself when constructed and exposes the binding so callers can reach the child
 * views.
 */
package com.sydato.attendees.publicprofile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sydato.attendees.databinding.ViewPublicProfileCreateMeetingButtonBinding

class CreateMeetingButtonView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    val binding: ViewPublicProfileCreateMeetingButtonBinding =
        ViewPublicProfileCreateMeetingButtonBinding.inflate(LayoutInflater.from(context), this, true)
}
