// Stand-in for the Twilio Conversations SDK (com.twilio:conversations-android, not served here): an
// in-memory client for one identity. It keeps the conversations it creates, with their participants
// and messages, and calls the registered listeners and callbacks as they change. There is no
// service behind it: other users' clients do not see these conversations.
package com.twilio.conversations

import com.twilio.util.ErrorInfo
import java.util.UUID

/**
 * Built directly from an identity, unlike the SDK's ConversationsClient.create with a token.
 */
class ConversationsClient(val myIdentity: String) {
    private val conversations = LinkedHashMap<String, Conversation>()

    /** The conversations this client created (it takes part in each), oldest first. */
    val myConversations: List<Conversation>
        get() = synchronized(conversations) { conversations.values.toList() }

    /** Creates a conversation with this client's identity as its first participant. */
    fun createConversation(friendlyName: String, listener: CallbackListener<Conversation>) {
        val conversation = Conversation(this, newSid("CH"), friendlyName)
        conversation.join(myIdentity)
        synchronized(conversations) { conversations[conversation.sid] = conversation }
        listener.onSuccess(conversation)
    }

    /** Looks a conversation up by its sid; fails when this client has none with that sid. */
    fun getConversation(sidOrUniqueName: String, listener: CallbackListener<Conversation>) {
        // Only sids match in this stub, unlike the SDK, which also finds a conversation by its
        // unique name.
        val conversation = synchronized(conversations) { conversations[sidOrUniqueName] }
        if (conversation == null) {
            listener.onError(ErrorInfo(message = "Conversation not found: $sidOrUniqueName"))
        } else {
            listener.onSuccess(conversation)
        }
    }

    internal companion object {
        fun newSid(prefix: String) = prefix + UUID.randomUUID().toString().replace("-", "")
    }
}
