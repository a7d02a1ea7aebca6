// Stand-in for the Twilio Conversations SDK's participant (not served here): one identity in an
// in-memory conversation.
package com.twilio.conversations

class Participant internal constructor(val identity: String) {
    enum class UpdateReason { ATTRIBUTES, LAST_READ_MESSAGE_INDEX }
}
