package com.sydato.android.feature.inbox.domain

import com.sydato.android.repo.MessagesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Message
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetMessagesUseCase @Inject constructor(
    private val messagesRepo: MessagesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(inboxId: Int, isFilteredByUnread: Boolean): List<Message> =
        withContext(ioDispatcher) { messagesRepo.getMessages(inboxId, isFilteredByUnread) }
}
