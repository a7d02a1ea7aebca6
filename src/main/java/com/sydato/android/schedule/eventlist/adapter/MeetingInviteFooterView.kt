package com.sydato.android.schedule.eventlist.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The accept and decline footer of a schedule row that is a meeting invitation. The rows hide it:
 * invitations come with the ad hoc meetings.
 */
class MeetingInviteFooterView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
