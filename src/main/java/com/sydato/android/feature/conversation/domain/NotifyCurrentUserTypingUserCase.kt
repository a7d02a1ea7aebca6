/*
 * Signals that the current user is typing in a Twilio conversation, making the call on the
 * injected IO dispatcher.
 */
package com.sydato.android.feature.conversation.domain

import com.sydato.common.di.IoDispatcher
import com.twilio.conversations.Conversation
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class NotifyCurrentUserTypingUserCase @Inject constructor(
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(
        conversation: Conversation,
    ) = withContext(ioDispatcher) {
        // Whatever typing() returns becomes the result of invoke.
        conversation.typing()
    }
}
