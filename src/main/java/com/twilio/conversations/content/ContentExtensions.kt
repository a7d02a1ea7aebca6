/*
 * Turns a content JSON object into a typed ContentData variant chosen by its content type string.
 * Every result keeps the object's JSON text.
 */
package com.twilio.conversations.content

import com.twilio.util.json

import kotlinx.serialization.json.JsonObject

fun JsonObject.toContentData(dataType: String): ContentData {
    // The text is taken once, before decoding, so each variant stores the serialized form of the
    // input object.
    val raw = this@toContentData.toString()
    // Each known type decodes with its own serializer and then gets the raw text copied in. Any
    // other type string falls back to ContentDataRaw, which holds only the text.
    return when (dataType) {
        "twilio/call-to-action" -> json.decodeFromJsonElement(ContentData.CallToAction.serializer(), this).copy(rawData = raw)
        "twilio/card" -> json.decodeFromJsonElement(ContentData.DataCard.serializer(), this).copy(rawData = raw)
        "twilio/text" -> json.decodeFromJsonElement(ContentData.Text.serializer(), this).copy(rawData = raw)
        "twilio/list-picker" -> json.decodeFromJsonElement(ContentData.ListPicker.serializer(), this).copy(rawData = raw)
        "twilio/quick-reply" -> json.decodeFromJsonElement(ContentData.QuickReply.serializer(), this).copy(rawData = raw)
        "twilio/media" -> json.decodeFromJsonElement(ContentData.Media.serializer(), this).copy(rawData = raw)
        "twilio/location" -> json.decodeFromJsonElement(ContentData.Location.serializer(), this).copy(rawData = raw)
        else -> ContentData.ContentDataRaw(raw)
    }
}
