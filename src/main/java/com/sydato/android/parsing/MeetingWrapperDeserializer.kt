/*
 * Gson deserializer that builds a MeetingWrapper from the meeting object. The id is read directly,
 * while the organizer and each invitation are handed back to Gson's context and then given the
 * meeting's id when they lack one.
 */
package com.sydato.android.parsing

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.MeetingOrganizer
import java.lang.reflect.Type

/** A meeting as it comes inside an ad hoc schedule item: its id, organizer and invitations. */
class MeetingWrapper(
    val meetingId: Int,
    val meetingOrganizer: MeetingOrganizer?,
    val invitations: List<MeetingInvitation>?
)

/**
 * Reads the "meeting" object of an ad hoc schedule item. The organizer and the invitations are in
 * the form the meeting API sends them (MeetingOrganizer's and MeetingInvitation's own field names);
 * those that leave out their meeting are given this one.
 */
class MeetingWrapperDeserializer : JsonDeserializer<MeetingWrapper> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MeetingWrapper {
        val jobject = json.asJsonObject
        // The id key must be present and numeric, because the organizer and invitation fallbacks
        // depend on it.
        val meetingId = jobject.get(ID).asInt

        // A value that is not an object, or a missing key, leaves the organizer null.
        val organizer = jobject.get(ORGANIZER)?.takeIf { it.isJsonObject }?.let {
            context.deserialize<MeetingOrganizer>(it, MeetingOrganizer::class.java)
        }
        if (organizer != null && organizer.meetingId == null) {
            organizer.meetingId = meetingId
        }

        // An empty array gives an empty list; a missing key or a non-array value gives null.
        val invitations = jobject.get(INVITATIONS)?.takeIf { it.isJsonArray }?.asJsonArray?.map {
            context.deserialize<MeetingInvitation>(it, MeetingInvitation::class.java).apply {
                if (this.meetingId == null) this.meetingId = meetingId
            }
        }

        return MeetingWrapper(meetingId, organizer, invitations)
    }

    companion object {
        const val ID = "id"
        const val ORGANIZER = "organizer"
        const val INVITATIONS = "invitations"
    }
}
