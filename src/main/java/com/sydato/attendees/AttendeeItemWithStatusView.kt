package com.sydato.attendees

import android.content.Context
import android.util.AttributeSet

/**
 * An attendee row that also has room for the connection status (the older rows with actions are
 * built on it).
 */
open class AttendeeItemWithStatusView(context: Context, attrs: AttributeSet?) : AttendeeItemView(context, attrs)
