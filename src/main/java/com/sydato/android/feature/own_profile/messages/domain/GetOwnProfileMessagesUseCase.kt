/*
 * Loads the user's conversations from the messages repository on the injected IO dispatcher and
 * returns the repository's network result as is; callers invoke it like a function and suspend
 * until it finishes.
 */
package com.sydato.android.feature.own_profile.messages.domain

import com.sydato.android.repo.ChatMessagesRepo
import com.sydato.android.repo.ConversationResult
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetOwnProfileMessagesUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val chatMessagesRepo: ChatMessagesRepo
) {
    suspend operator fun invoke(): NetworkResult<ConversationResult> = withContext(ioDispatcher) {
        chatMessagesRepo.getConversations()
    }
}
