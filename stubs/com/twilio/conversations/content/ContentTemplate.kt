// Stand-in for the Twilio Conversations SDK's content template types (not served here), which the
// in-tree content client under src/main/java/com/twilio/conversations/content reads from the
// Content API: a template with its variables and its variants by content type, and the page meta.
package com.twilio.conversations.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentTemplate(
    val sid: String,
    @SerialName("friendly_name")
    val friendlyName: String = "",
    @Serializable(with = ContentVariablesListAsTextSerializer::class)
    val variables: List<ContentTemplateVariable> = emptyList(),
    @SerialName("types")
    @Serializable(with = ContentVariantsSerializer::class)
    val variants: Map<String, ContentData> = emptyMap(),
)

/** One template variable: its name ("1", "2", ...) and its default value. */
data class ContentTemplateVariable(val name: String, val defaultValue: String)

@Serializable
data class ContentTemplatesMeta(
    @SerialName("next_token")
    val nextToken: String? = null,
)
