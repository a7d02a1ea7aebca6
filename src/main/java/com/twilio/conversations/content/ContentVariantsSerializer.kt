package com.twilio.conversations.content

import g7.E_2
import g7.l_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ContentVariantsSerializer : KSerializer<Map<String, ContentData>> {
    override val descriptor: SerialDescriptor = E_2
        .serializer()
        .descriptor

    /**
     * Each entry's key names a variant and is also passed into its conversion; an empty object
     * yields an empty map.
     */
    override fun deserialize(decoder: Decoder): Map<String, ContentData> {
        val jsonObject =
            decoder.decodeSerializableValue(E_2.serializer())
        return jsonObject.map { (key, obj) ->
            key to toContentData(l_2.j(obj), key)
        }.toMap()
    }

    /**
     * Encoding is not supported; this always throws.
     */
    override fun serialize(encoder: Encoder, value: Map<String, ContentData>): Nothing {
        error("Never used")
    }
}
