// Stand-in for the Twilio Conversations SDK's conversation and its listener (not served here): an
// in-memory conversation that keeps its participants and messages and tells its listeners, on the
// calling thread, when they change.
package com.twilio.conversations

import android.os.Handler
import android.os.Looper
import com.twilio.util.ErrorInfo
import java.util.concurrent.CopyOnWriteArrayList

interface ConversationListener {
    fun onMessageAdded(message: Message)

    fun onMessageUpdated(message: Message, reason: Message.UpdateReason)

    fun onMessageDeleted(message: Message)

    fun onParticipantAdded(participant: Participant)

    fun onParticipantUpdated(participant: Participant, reason: Participant.UpdateReason)

    fun onParticipantDeleted(participant: Participant)

    fun onTypingStarted(conversation: Conversation, participant: Participant?)

    fun onTypingEnded(conversation: Conversation, participant: Participant?)

    fun onSynchronizationChanged(conversation: Conversation)
}

class Conversation internal constructor(
    private val client: ConversationsClient,
    val sid: String,
    val friendlyName: String,
) {
    private val listeners = CopyOnWriteArrayList<ConversationListener>()
    private val participants = mutableListOf<Participant>()
    private val messages = mutableListOf<Message>()
    private val typingHandler = Handler(Looper.getMainLooper())
    private val typingEnded = Runnable { typingStopped() }
    private var typing = false

    val participantsList: List<Participant>
        get() = synchronized(this) { participants.toList() }

    fun addListener(listener: ConversationListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ConversationListener) {
        listeners.remove(listener)
    }

    /** Fails when the identity already takes part. */
    fun addParticipantByIdentity(identity: String, listener: StatusListener) {
        val participant = join(identity)
        if (participant == null) {
            listener.onError(ErrorInfo(message = "Participant already exists"))
            return
        }
        listener.onSuccess()
        listeners.forEach { it.onParticipantAdded(participant) }
    }

    /** Sends as this client's identity; the new message gets the next index. */
    fun sendMessage(options: Message.Options, listener: CallbackListener<Message>) {
        val message = synchronized(this) {
            Message(
                ConversationsClient.newSid("IM"),
                messages.size.toLong(),
                client.myIdentity,
                options.body,
            ).also { messages.add(it) }
        }
        listener.onSuccess(message)
        listeners.forEach { it.onMessageAdded(message) }
    }

    /** The last count messages, oldest first. */
    fun getLastMessages(count: Int, listener: CallbackListener<List<Message>>) {
        listener.onSuccess(synchronized(this) { messages.takeLast(count) })
    }

    /**
     * Typing starts for this client's participant at the first call and ends 5 seconds after the
     * last one; the end is reported on the main thread.
     */
    fun typing() {
        val started = synchronized(this) {
            val wasTyping = typing
            typing = true
            !wasTyping
        }
        if (started) {
            val me = participant(client.myIdentity)
            listeners.forEach { it.onTypingStarted(this, me) }
        }
        typingHandler.removeCallbacks(typingEnded)
        typingHandler.postDelayed(typingEnded, 5_000L)
    }

    private fun typingStopped() {
        synchronized(this) { typing = false }
        val me = participant(client.myIdentity)
        listeners.forEach { it.onTypingEnded(this, me) }
    }

    internal fun participant(identity: String): Participant? =
        synchronized(this) { participants.firstOrNull { it.identity == identity } }

    /** Adds the identity and returns its participant, or null when it already takes part. */
    internal fun join(identity: String): Participant? = synchronized(this) {
        if (participants.any { it.identity == identity }) return null
        Participant(identity).also { participants.add(it) }
    }
}
