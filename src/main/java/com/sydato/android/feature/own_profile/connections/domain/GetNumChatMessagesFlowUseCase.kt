/*
 * Returns the chat message info flow from ChatMessagesRepo, obtained on the injected IO
 * dispatcher.
 */
package com.sydato.android.feature.own_profile.connections.domain

import com.sydato.android.repo.ChatMessagesRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetNumChatMessagesFlowUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val chatMessagesRepo: ChatMessagesRepo,
) {
    /**
     * Only the call that builds the flow runs on IO; no flowOn is applied here.
     */
    suspend operator fun invoke() = withContext(ioDispatcher) {
        chatMessagesRepo.getChatMessageInfoFlow()
    }

}
