package com.twilio.conversations.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents Twilio Content API data in a strongly-typed format.
 */
public sealed interface ContentData {

    /**
     * The parsed variants default this to an empty string, so an empty value only means no raw
     * text was supplied, not that the content was empty.
     */
    public val rawData: String

    /**
     * The raw data for content that could not be parsed.
     */
    public data class ContentDataRaw(override val rawData: String) : ContentData

    /**
     * A simple text body: Plain text. No actions
     */
    @Serializable
    public data class Text(val body: String, override val rawData: String = "") : ContentData

    /**
     * A reply option of a QuickReply
     */
    @Serializable
    public data class Reply(val title: String, val id: String? = null)

    /**
     * Plain text with reply options
     */
    @Serializable
    public data class QuickReply(
        val body: String,
        @SerialName("actions")
        val replies: List<Reply>,
        override val rawData: String = "",
    ) : ContentData

    /**
     * Media with an optional body
     */
    @Serializable
    public data class Media(val body: String? = null, val media: List<String>, override val rawData: String = "") : ContentData

    /**
     * Action presented to users.
     *
     * Serialized with ContentActionSerializer.
     */
    @Serializable(with = ContentActionSerializer::class)
    public sealed interface Action {
        /**
         * Unlike the data class variants, this is not defaulted here; each Action subtype supplies
         * it, and Other carries nothing else.
         */
        public val rawData: String

        /**
         * The index is required, with no default, so a reply decoded without one fails; the id may
         * be absent and becomes null.
         */
        @Serializable
        public data class Reply(
            val title: String,
            val id: String? = null,
            val index: Long,
            override val rawData: String = "",
        ) : Action

        /**
         * Both title and url are required; decoding fails if either is missing.
         */
        @Serializable
        public data class Url(
            val title: String,
            val url: String,
            override val rawData: String = "",
        ) : Action

        /**
         * Both title and phone are required; decoding fails if either is missing.
         */
        @Serializable
        public data class Phone(
            val title: String,
            val phone: String,
            override val rawData: String = "",
        ) : Action

        public data class Other(
            override val rawData: String = "",
        ) : Action
    }

    /**
     * Body text with call to action buttons.
     */
    @Serializable
    public data class CallToAction(
        val body: String,
        val actions: List<Action>,
        override val rawData: String = "",
    ) : ContentData

    /**
     * List item in a ListPicker
     */
    @Serializable
    public data class ListItem(
        val id: String,
        val item: String,
        val description: String? = null,
    )

    /**
     * A list picker with items to choose from
     */
    @Serializable
    public data class ListPicker(
        val body: String,
        val button: String,
        val items: List<ListItem>,
        override val rawData: String = "",
    ) : ContentData

    /**
     * A data card with title, subtitle, media, and actions
     */
    @Serializable
    public data class DataCard(
        val title: String,
        val subtitle: String? = null,
        val media: List<String> = emptyList(),
        val actions: List<Action> = emptyList(),
        override val rawData: String = "",
    ) : ContentData

    /**
     * Location information
     */
    @Serializable
    public data class Location(val longitude: Double, val latitude: Double, val label: String? = null, override val rawData: String = "") : ContentData
}
