/*
 * Tells the ChatManager singleton that the conversation with the given channel SID was opened,
 * switching to the IO dispatcher before the call.
 */
package com.sydato.android.feature.conversation.domain

import com.sydato.android.manager.chat.ChatManager
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class OpenConversationUseCase @Inject constructor(
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(
        channelSid: String,
    ) = withContext(ioDispatcher) {
        // Its return value passes straight through as the result of invoke.
        ChatManager.onConversationOpened(channelSid)
    }
}
