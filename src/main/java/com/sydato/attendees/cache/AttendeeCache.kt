/*
 * A GuideSpecificCache of attendees stored under the name "attendees" and keyed by the attendee's
 * id as a string. Writing a list stops at the first attendee that fails, which leaves the rest
 * unwritten; an empty list gives true.
 */
package com.sydato.attendees.cache

import android.content.Context
import com.sydato.models.Attendee
import com.sydato.persistence.cache.GuideSpecificCache

/**
 * The attendees of one guide (by its product identifier) kept on the device between loads from
 * the server, each under its user id.
 */
class AttendeeCache(context: Context, productIdentifier: String) :
    GuideSpecificCache<Attendee>(context, DB_NAME, productIdentifier, Attendee::class.java) {

    /**
     * getAttendee builds its key the same way, so user id 42 is written and read under "42".
     */
    override fun generateKey(attendee: Attendee): String = attendee.id.toString()

    /** The cached attendee with this user id, or null. */
    fun getAttendee(userId: Int): Attendee? = read(userId.toString())

    /**
     * Entries that read back as null are left out of the list.
     */
    val attendees: List<Attendee>?
        get() = readAll(Attendee::class.java).filterNotNull()

    /** Keeps every attendee of the list; false when one could not be written. */
    fun write(attendees: List<Attendee>): Boolean = attendees.all { write(it) }

    /** Records when the list was last checked against the server. */
    fun updateLastTimeChecked(timeMillis: Long) {
        writeMetadata(LAST_UPDATE_CHECK_KEY, timeMillis)
    }

    private companion object {
        const val DB_NAME = "attendees"
    }
}
