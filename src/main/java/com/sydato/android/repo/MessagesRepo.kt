/*
 * Keeps database and network work on the injected IO dispatcher. Fetching is incremental, using
 * the newest stored id as the bound, and it only ever adds messages.
 */
package com.sydato.android.repo

import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Message
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The guide's inbox: messages fetched from the server are kept in the app database, which the
 * screens read.
 */
@Singleton
class MessagesRepo @Inject constructor(
    private val messagesLocalDataSource: MessagesLocalDataSource,
    private val messagesRemoteDataSource: MessagesRemoteDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /** Asks the server for the messages after the newest stored one and stores them. */
    suspend fun fetchLatestMessages(inboxId: Int, guide: Guide) = withContext(ioDispatcher) {
        // An empty inbox gives -1, which is passed to the server as it is.
        val minId = messagesLocalDataSource.getLatestMessageId(inboxId)
        messagesLocalDataSource.insertNew(messagesRemoteDataSource.fetchLatestMessages(inboxId, minId, guide))
    }

    /**
     * Reads only the database, so call fetchLatestMessages first to include new messages.
     */
    suspend fun getMessages(inboxId: Int, unreadOnly: Boolean): List<Message> = withContext(ioDispatcher) {
        messagesLocalDataSource.getMessages(inboxId, unreadOnly)
    }
}
