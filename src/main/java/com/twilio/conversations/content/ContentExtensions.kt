package com.twilio.conversations.content

import com.twilio.util.json

import g7.E_2

/**
 * Unknown dataType values fall back to ContentDataRaw, keeping the JSON text rather than throwing.
 */
fun E_2.toContentData(dataType: String): ContentData {
    // Every parsed variant carries the original JSON text in raw, so fields the serializers drop
    // stay available.
    val raw = this@toContentData.toString()
    return when (dataType) {
        "twilio/call-to-action" -> json.c(ContentData.CallToAction.serializer(), this).copy(raw = raw)
        "twilio/card" -> json.c(ContentData.DataCard.serializer(), this).copy(raw = raw)
        "twilio/text" -> json.c(ContentData.Text.serializer(), this).copy(raw = raw)
        "twilio/list-picker" -> json.c(ContentData.ListPicker.serializer(), this).copy(raw = raw)
        "twilio/quick-reply" -> json.c(ContentData.QuickReply.serializer(), this).copy(raw = raw)
        "twilio/media" -> json.c(ContentData.Media.serializer(), this).copy(raw = raw)
        "twilio/location" -> json.c(ContentData.Location.serializer(), this).copy(raw = raw)
        else -> ContentData.ContentDataRaw(raw)
    }
}
