// Stand-in for the Twilio Conversations SDK's reader of content actions (not served here): reads one
// action object of a template by its "type" (QUICK_REPLY, URL, PHONE_NUMBER); any other type, or an
// action missing a required field, becomes Action.Other with the raw JSON.
package com.twilio.conversations.content

import com.twilio.util.json
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

internal object ContentActionSerializer : KSerializer<ContentData.Action> {
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun deserialize(decoder: Decoder): ContentData.Action {
        val action = decoder.decodeSerializableValue(JsonObject.serializer())
        val raw = action.toString()
        val type = (action["type"] as? JsonPrimitive)?.contentOrNull
        return runCatching {
            when (type) {
                "QUICK_REPLY" -> json.decodeFromJsonElement(ContentData.Action.Reply.serializer(), action).copy(rawData = raw)
                "URL" -> json.decodeFromJsonElement(ContentData.Action.Url.serializer(), action).copy(rawData = raw)
                "PHONE_NUMBER" -> json.decodeFromJsonElement(ContentData.Action.Phone.serializer(), action).copy(rawData = raw)
                else -> ContentData.Action.Other(raw)
            }
        }.getOrElse { ContentData.Action.Other(raw) }
    }

    override fun serialize(encoder: Encoder, value: ContentData.Action): Nothing {
        error("Never used")
    }
}
