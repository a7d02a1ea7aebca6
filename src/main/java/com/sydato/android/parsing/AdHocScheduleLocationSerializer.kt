/*
 * Gson adapter for Location in both directions. deserialize copies each known key into a new
 * Location through the string helper, and serialize writes the same keys back, so a Location that
 * is read and then written keeps its key names.
 */
package com.sydato.android.parsing

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.sydato.persistence.guideset.guide.Location
import java.lang.reflect.Type

/**
 * The place of an ad hoc schedule item in the server's JSON: name, address and its parts, and the
 * coordinates. Absent keys leave the Location's defaults; null fields are not written.
 */
class AdHocScheduleLocationSerializer : JsonDeserializer<Location>, JsonSerializer<Location> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext?): Location {
        val jobject = json.asJsonObject
        val location = Location()
        // The text fields are assigned every time, so an absent or JSON null key sets the field to
        // null.
        location.name = jobject.string(NAME)
        location.address = jobject.string(ADDRESS)
        location.street = jobject.string(STREET)
        location.city = jobject.string(CITY)
        location.state = jobject.string(STATE)
        location.zipcode = jobject.string(ZIPCODE)
        location.country = jobject.string(COUNTRY)
        jobject.string(LATITUDE)?.toDoubleOrNull()?.let { location.latitude = it }
        jobject.string(LONGITUDE)?.toDoubleOrNull()?.let { location.longitude = it }
        return location
    }

    override fun serialize(location: Location, typeOfSrc: Type, context: JsonSerializationContext?): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty(NAME, location.name)
        jsonObject.addProperty(ADDRESS, location.address)
        jsonObject.addProperty(STREET, location.street)
        jsonObject.addProperty(CITY, location.city)
        jsonObject.addProperty(STATE, location.state)
        jsonObject.addProperty(ZIPCODE, location.zipcode)
        jsonObject.addProperty(COUNTRY, location.country)
        jsonObject.addProperty(LATITUDE, location.latitude)
        jsonObject.addProperty(LONGITUDE, location.longitude)
        return jsonObject
    }

    /**
     * Reads a key as text, giving null both when the key is missing and when its value is JSON
     * null.
     */
    private fun JsonObject.string(key: String): String? =
        get(key)?.takeUnless { it.isJsonNull }?.asString

    companion object {
        const val NAME = "name"
        const val ADDRESS = "address"
        const val STREET = "street"
        const val CITY = "city"
        const val STATE = "state"
        const val ZIPCODE = "zipcode"
        const val COUNTRY = "country"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
    }
}
