/*
 * Fetches the latest messages for one inbox and guide through the repository on the injected IO
 * dispatcher, suspending the caller until the fetch returns.
 */
package com.sydato.android.feature.inbox.domain

import com.sydato.android.repo.MessagesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.guideset.guide.Guide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class FetchMessagesUseCase @Inject constructor(
    private val messagesRepo: MessagesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(
        inboxId: Int,
        guide: Guide,
    ) {
        // Moving the repository call onto the IO dispatcher keeps a caller on the main thread from
        // blocking on it.
        withContext(ioDispatcher) {
            messagesRepo.fetchLatestMessages(
                inboxId,
                guide = guide,
            )
        }
    }
}
