/*
 * Fetches the chat client from the messages repository on the injected IO dispatcher; invoke
 * suspends until the repository returns, and anything it throws reaches the caller.
 */
package com.sydato.android.feature.own_profile.messages.domain

import com.sydato.android.repo.ChatClientResult
import com.sydato.android.repo.ChatMessagesRepo
import com.sydato.common.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetChatClientUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val chatMessagesRepo: ChatMessagesRepo) {

    suspend operator fun invoke(): ChatClientResult = withContext(ioDispatcher) {
        chatMessagesRepo.getChatClient()
    }
}
