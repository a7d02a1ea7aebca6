/*
 * Decodes a JSON object of variants into a map, converting each member object with toContentData
 * and passing that member's own key along.
 */
package com.twilio.conversations.content

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ContentVariantsSerializer : KSerializer<Map<String, ContentData>> {
    /**
     * Reuses JsonObject's descriptor because the input is first read as a generic JSON object.
     */
    override val descriptor: SerialDescriptor = JsonObject
        .serializer()
        .descriptor

    override fun deserialize(decoder: Decoder): Map<String, ContentData> {
        val jsonObject =
            decoder.decodeSerializableValue(JsonObject.serializer())
        // obj.jsonObject throws when a member is not itself an object, so every variant must be
        // one.
        return jsonObject.map { (key, obj) ->
            key to obj.jsonObject.toContentData(key)
        }.toMap()
    }

    override fun serialize(encoder: Encoder, value: Map<String, ContentData>): Nothing {
        error("Never used")
    }
}
