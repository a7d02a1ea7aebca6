/*
 * Decodes a string field whose text is itself a JSON object, turning each property of that object
 * into a variable built from its key and its value's primitive content.
 */
package com.twilio.conversations.content

import com.twilio.util.getJson
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ContentVariablesListAsTextSerializer : KSerializer<List<ContentTemplateVariable>> {
    /**
     * Declared as a string so the format hands the raw text to deserialize rather than a nested
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ContentTemplateVariablesList", PrimitiveKind.STRING)

    // The variables arrive as a JSON object encoded inside a string value
    override fun deserialize(decoder: Decoder): List<ContentTemplateVariable> {
        val json = decoder.decodeString()
        val variablesMap = getJson().decodeFromString<JsonObject>(json)
        // Each key becomes the variable id, e.g. {"1":"name"} yields one variable with id 1 and
        // content name; a non-primitive value fails in jsonPrimitive.
        return variablesMap.map { (id, type) ->
            ContentTemplateVariable(id, type.jsonPrimitive.content)
        }
    }

    override fun serialize(encoder: Encoder, value: List<ContentTemplateVariable>): Nothing {
        error("Never used")
    }
}
