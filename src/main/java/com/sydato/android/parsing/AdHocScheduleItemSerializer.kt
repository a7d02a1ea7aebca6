/*
 * Converts AdHocScheduleItem to and from the server's JSON through Gson's adapter interfaces.
 * Deserializing also writes to the local database. It looks up the local item that matches the
 * incoming guide, client id and user, stores any meeting id, organizer and invitations, inserts
 * items that are new, and replaces guest links unless the local copy was edited more recently.
 * Serializing writes only fields that are set, and both directions share one date formatter and
 * one set of key names. The server id, received time and meeting are read but never written back.
 */
package com.sydato.android.parsing

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.sydato.persistence.guideset.guide.Location
import com.sydato.android.schedule.adhoc.util.AdHocScheduleItemUtil
import com.sydato.android.schedule.adhoc.util.MeetingInvitationUtil
import com.sydato.android.schedule.util.ScheduleUtilKotlin
import com.sydato.common.BaseGuidebookApplication
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.MeetingOrganizer
import com.sydato.persistence.guideset.GuideSet
import com.sydato.util.DateUtil
import java.lang.reflect.Type
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

/**
 * Serializes AdHocScheduleItems to and from the server JSON format.
 * Also serializes/deserializes related objects (AdHocScheduleLocation, AdHocScheduleGuest, etc) if they
 * exist
 */
class AdHocScheduleItemSerializer : JsonDeserializer<AdHocScheduleItem>, JsonSerializer<AdHocScheduleItem> {

    /**
     * Parses START_TIME and END_TIME when reading and prints them when writing, so changing it
     * changes both directions of the wire format.
     */
    var formatter: DateTimeFormatter = DateUtil.builderDateTimeFormat

    /**
     * The incoming adhoc schedule item needs to be saved unless the current (user) one has an
     * edited value greater than the incoming one
     */
    private fun shouldSyncGuestsDown(currentAdHocScheduleItem: AdHocScheduleItem?, inProgressAdHocScheduleItem: AdHocScheduleItem): Boolean {
        // Example: local edited 150 and incoming 120 gives false, which keeps local guest changes
        // that are newer than the server's. Local 100 and incoming 120 gives true, and a null on
        // either side also gives true.
        return (currentAdHocScheduleItem == null
                || currentAdHocScheduleItem.edited == null
                || inProgressAdHocScheduleItem.edited == null
                || currentAdHocScheduleItem.edited <= inProgressAdHocScheduleItem.edited)
    }

    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): AdHocScheduleItem {
        val jobject = jsonElement.asJsonObject
        val adHocScheduleItem = AdHocScheduleItem()
        // Defaults to 0 so that a missing or unparsable RECEIVED value still leaves a defined
        // time.
        adHocScheduleItem.received = 0L
        // ID is the only key read without a has() check, so the JSON must contain it. It fills
        // builderId, while the local id is set further down.
        adHocScheduleItem.builderId = jobject.get(ID).asInt

        if (jobject.has(GUIDE_ID)) {
            adHocScheduleItem.guideId = jobject.get(GUIDE_ID).asInt
        }
        if (jobject.has(CLIENT_ID)) {
            adHocScheduleItem.clientId = jobject.get(CLIENT_ID).asString
        }
        if (jobject.has(EDITED)) {
            adHocScheduleItem.edited = jobject.get(EDITED).asLong
        }
        if (jobject.has(RECEIVED)) {
            val date = DateUtil.iso8601WithT_ToDate(jobject.get(RECEIVED).asString)
            if (date != null) {
                adHocScheduleItem.received = date.time
            }
        }
        if (jobject.has(PRODUCT_IDENTIFIER)) {
            adHocScheduleItem.productIdentifier = jobject.get(PRODUCT_IDENTIFIER).asString
        } else if (GuideSet.get().getDownloadedWithId(adHocScheduleItem.guideId.toInt()) != null) {
            adHocScheduleItem.productIdentifier = GuideSet.get().getDownloadedWithId(adHocScheduleItem.guideId.toInt()).productIdentifier
        }
        if (jobject.has(ALL_DAY)) {
            adHocScheduleItem.allDay = jobject.get(ALL_DAY).asBoolean
        }
        if (jobject.has(START_TIME)) {
            // The string must match the formatter's pattern, otherwise Joda's parseDateTime throws
            // and the whole item fails to deserialize.
            adHocScheduleItem.startTime = formatter.parseDateTime(jobject.get(START_TIME).asString).toDate()
        }
        if (jobject.has(END_TIME)) {
            adHocScheduleItem.endTime = formatter.parseDateTime(jobject.get(END_TIME).asString).toDate()
        }
        if (jobject.has(USER)) {
            adHocScheduleItem.userId = jobject.get(USER).asInt
        }
        if (jobject.has(NAME)) {
            adHocScheduleItem.title = jobject.get(NAME).asString
        }
        if (jobject.has(DESCRIPTION)) {
            adHocScheduleItem.description = jobject.get(DESCRIPTION).asString
        }
        if (jobject.has(EXTERNAL_LINK)) {
            adHocScheduleItem.externalLink = jobject.get(EXTERNAL_LINK).asString
        }
        if (jobject.has(LOCATION)) {
            // The location arrives as a JSON-encoded string rather than a nested object, so it is
            // parsed a second time before being handed to AdHocScheduleLocationSerializer. This
            // mirrors serialize, which stores it with toJson as a string property.
            val locationElement = Gson().fromJson<JsonElement>(jobject.get(LOCATION).asString, JsonElement::class.java)
            AdHocScheduleItemUtil.setAdHocScheduleLocationWithAddress(
                adHocScheduleItem,
                AdHocScheduleLocationSerializer().deserialize(locationElement, Location::class.java, jsonDeserializationContext))
        }
        if (jobject.has(REMINDER_MINUTES_BEFORE)) {
            adHocScheduleItem.reminderMinutesBefore = jobject.get(REMINDER_MINUTES_BEFORE).asInt
        }

        if (jobject.has(HIDDEN)) {
            adHocScheduleItem.hidden = jobject.get(HIDDEN).asBoolean
        }

        // This must run after the fields above are parsed because it reads guideId, clientId and
        // userId. Its result decides whether the meeting id is written to a stored row, whether
        // the local id is reused or a row is inserted, and how guest sync is judged.
        val existingAdHocScheduleItem = ScheduleUtilKotlin.getAdHocScheduleItemWithClientId(
            BaseGuidebookApplication.INSTANCE, adHocScheduleItem.guideId.toLong(), adHocScheduleItem.clientId, adHocScheduleItem.userId
        )

        val guests = arrayListOf<MeetingInvitation>()

        // If server sends meeting info, we need to make sure we update the adhoc schedule item
        // with the mid and save the meeting invitations
        if (jobject.has(MEETING) && jobject.get(MEETING).isJsonObject) {
            val meetingObject = jobject.get(MEETING).asJsonObject
            val meetingWrapper = MeetingWrapperDeserializer().deserialize(meetingObject, type, jsonDeserializationContext)
            if (meetingWrapper.invitations != null) {
                // This copy of the invitations feeds the guest sync below, even when the existing
                // item skips that sync.
                guests.addAll(meetingWrapper.invitations)
            }
            adHocScheduleItem.meetingId = meetingWrapper.meetingId

            // Save meeting id on ad-hoc if we need to
            if (existingAdHocScheduleItem != null) {
                existingAdHocScheduleItem.meetingId = meetingWrapper.meetingId
                // For an existing item, the stored row receives only the meeting id in this
                // method; the other incoming fields are not written to it here.
                GuidebookDatabase(BaseGuidebookApplication.INSTANCE).newAppSession().adHocScheduleItemDao.update(existingAdHocScheduleItem)
            }

            // Save organizer
            if (meetingWrapper.meetingOrganizer != null) {
                MeetingOrganizer.saveOrganizer(
                    GuidebookDatabase(BaseGuidebookApplication.INSTANCE).newAppSession().meetingOrganizerDao,
                    meetingWrapper.meetingOrganizer)
            }

            // Save meeting invitations
            MeetingInvitationUtil.saveMeetingInvitationsAndClear(BaseGuidebookApplication.INSTANCE, meetingWrapper.meetingId, meetingWrapper.invitations)
        }

        // existing items keep their local id, new items are inserted
        if (existingAdHocScheduleItem != null) {
            // The guest sync below uses adHocScheduleItem.id, so the id must be copied or the row
            // inserted before it.
            adHocScheduleItem.id = existingAdHocScheduleItem.id
        } else {
            GuidebookDatabase(BaseGuidebookApplication.INSTANCE).newAppSession().adHocScheduleItemDao.insert(adHocScheduleItem)
        }

        // Save guests for an ad-hoc if the local edited field is older than the sent down item
        if (shouldSyncGuestsDown(existingAdHocScheduleItem, adHocScheduleItem)) {
            val guestIds = MeetingInvitationUtil.guestIdsFromMeetingInvitations(guests)
            // Guest ids are converted to a LongArray for the util call.
            AdHocScheduleItemUtil.setNewGuestsAndClearOldGuests(BaseGuidebookApplication.INSTANCE, adHocScheduleItem.id,
            guestIds.map { id -> id.toLong() }.toLongArray())
        }

        return adHocScheduleItem
    }

    /**
     * The result is the inverse of deserialize for the shared keys, but ID, RECEIVED and MEETING
     * are never written.
     */
    override fun serialize(adHocScheduleItem: AdHocScheduleItem, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()

        // don't send guide id for new adhocs (null guideid)
        if (adHocScheduleItem.guideId != null) {
            jsonObject.addProperty(GUIDE_ID, adHocScheduleItem.guideId)
        }
        if (!TextUtils.isEmpty(adHocScheduleItem.clientId)) {
            jsonObject.addProperty(CLIENT_ID, adHocScheduleItem.clientId)
        }
        if (adHocScheduleItem.edited != null) {
            jsonObject.addProperty(EDITED, adHocScheduleItem.edited)
        }
        if (adHocScheduleItem.productIdentifier != null) {
            jsonObject.addProperty(PRODUCT_IDENTIFIER, adHocScheduleItem.productIdentifier)
        }
        if (adHocScheduleItem.reminderMinutesBefore != null) {
            jsonObject.addProperty(REMINDER_MINUTES_BEFORE, adHocScheduleItem.reminderMinutesBefore)
        }
        if (adHocScheduleItem.allDay != null) {
            jsonObject.addProperty(ALL_DAY, adHocScheduleItem.allDay)
        }
        if (adHocScheduleItem.startTime != null) {
            jsonObject.addProperty(START_TIME, formatter.print(DateTime(adHocScheduleItem.startTime)))
        }
        if (adHocScheduleItem.endTime != null) {
            jsonObject.addProperty(END_TIME, formatter.print(DateTime(adHocScheduleItem.endTime)))
        }
        if (adHocScheduleItem.userId != null) {
            jsonObject.addProperty(USER, adHocScheduleItem.userId)
        }
        if (adHocScheduleItem.title != null) {
            jsonObject.addProperty(NAME, adHocScheduleItem.title)
        }
        if (adHocScheduleItem.description != null) {
            jsonObject.addProperty(DESCRIPTION, adHocScheduleItem.description)
        }
        if (adHocScheduleItem.externalLink != null) {
            jsonObject.addProperty(EXTERNAL_LINK, adHocScheduleItem.externalLink)
        }
        // Location is built twice. The registered adapter writes it with
        // AdHocScheduleLocationSerializer, and the output is embedded as a string, matching what
        // deserialize expects.
        if (AdHocScheduleItemUtil.constructLocationFromAdHocScheduleItem(adHocScheduleItem) != null) {
            jsonObject.addProperty(LOCATION,
                GsonBuilder().registerTypeAdapter(Location::class.java, AdHocScheduleLocationSerializer())
                    .create().toJson(AdHocScheduleItemUtil.constructLocationFromAdHocScheduleItem(adHocScheduleItem)))
        }
        // HIDDEN is always sent, with a null value written as false.
        jsonObject.addProperty(HIDDEN, if (adHocScheduleItem.hidden != null) adHocScheduleItem.hidden else false)

        // Guests
        if (adHocScheduleItem.guestList != null) {
            val guests = adHocScheduleItem.guestList
            val guestArray = JsonArray()
            for (guest in guests) {
                guestArray.add(guest.guestId)
            }
            jsonObject.add(GUESTS, guestArray)
        }

        return jsonObject
    }

    companion object {

        /**
         * Wire key names used by both directions; some differ from the field they fill, for
         * example GUIDE_ID is "guide", NAME fills title, and REMINDER_MINUTES_BEFORE is "prior".
         */
        const val ALL_DAY = "all_day"
        const val CLIENT_ID = "client_id"
        const val DESCRIPTION = "description"
        const val EDITED = "edited"
        const val END_TIME = "end_time"
        const val EXTERNAL_LINK = "external_link"
        const val GUIDE_ID = "guide"
        const val HIDDEN = "hidden"
        const val ID = "id"
        const val LOCATION = "location"
        const val NAME = "name"
        const val RECEIVED = "received"
        const val PRODUCT_IDENTIFIER = "product_identifier"
        const val REMINDER_MINUTES_BEFORE = "prior"
        const val START_TIME = "start_time"
        const val USER = "user"
        const val MEETING = "meeting"
        const val GUESTS = "guests"
    }
}
