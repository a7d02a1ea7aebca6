/*
 * Shows an invitation row's Accept and Decline buttons and connects them to the row's callbacks.
 * Both buttons are disabled while either answer is being sent.
 */
package com.sydato.android.schedule.eventlist.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import com.sydato.android.R

/**
 * The accept and decline footer of a schedule row that is a meeting invitation; a button is off
 * while its answer is on its way.
 */
class MeetingInviteFooterView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val acceptButton = AppCompatButton(context).apply { setText(R.string.ACCEPT) }
    val declineButton = AppCompatButton(context).apply { setText(R.string.DECLINE) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.END
        // Added in this order, Decline sits to the left of Accept, with both pushed to the end.
        addView(declineButton)
        addView(acceptButton)
    }

    fun bind(onAccept: () -> Unit, onDecline: () -> Unit, isAcceptInProgress: Boolean, isDeclineInProgress: Boolean) {
        // Listeners are set again on every bind, so a recycled row calls the current item's
        // callbacks.
        acceptButton.setOnClickListener { onAccept() }
        declineButton.setOnClickListener { onDecline() }
        // Either answer in progress disables both buttons, so the user can't send a second,
        // conflicting answer.
        acceptButton.isEnabled = !isAcceptInProgress && !isDeclineInProgress
        declineButton.isEnabled = !isAcceptInProgress && !isDeclineInProgress
    }
}
