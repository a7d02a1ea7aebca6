// Stand-in for the Twilio Conversations SDK's message (not served here): a text message kept by an
// in-memory conversation, numbered from 0 in the order it was sent.
package com.twilio.conversations

class Message internal constructor(
    val sid: String,
    val messageIndex: Long,
    val author: String,
    val body: String?,
) {
    enum class UpdateReason { BODY, ATTRIBUTES }

    class Options internal constructor() {
        internal var body: String? = null
            private set

        fun withBody(body: String): Options = apply { this.body = body }
    }

    companion object {
        @JvmStatic
        fun options(): Options = Options()
    }
}
