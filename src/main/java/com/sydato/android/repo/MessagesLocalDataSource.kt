/*
 * Queries the app database's messages by inbox. Each method opens a fresh session through dao, and
 * getLatestMessageId gives the id that MessagesRepo sends the server.
 */
package com.sydato.android.repo

import android.content.Context
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.Message
import com.sydato.persistence.MessageDao
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The guide messages kept in the app database, by inbox.
 */
@Singleton
class MessagesLocalDataSource @Inject constructor(
    private val context: Context,
) {
    /** A new session each time, so that a message marked read elsewhere is read again. */
    private fun dao(): MessageDao = GuidebookDatabase(context).newAppSession().messageDao

    /** The newest stored message's id, which the server sends messages after; -1 when none. */
    fun getLatestMessageId(inboxId: Int): Long {
        // The highest id in the inbox counts as newest, and an empty inbox gives -1.
        return dao().queryBuilder().where(MessageDao.Properties.InboxId.eq(inboxId))
            .orderDesc(MessageDao.Properties.Id).limit(1).list().firstOrNull()?.id ?: -1
    }

    /** Stores the messages not stored yet; those stored keep their read state. */
    fun insertNew(messages: List<Message>) {
        val dao = dao()
        // Stored rows are left as they are, so local read flags survive a refetch. Every check
        // runs before any insert.
        messages.filter { dao.load(it.id) == null }.forEach { dao.insert(it) }
    }

    /** The inbox's messages, the newest first; only the unread ones when asked. */
    fun getMessages(inboxId: Int, unreadOnly: Boolean): List<Message> {
        val query = dao().queryBuilder().where(MessageDao.Properties.InboxId.eq(inboxId))
        if (unreadOnly) {
            query.where(MessageDao.Properties.HasRead.eq(false))
        }
        // Messages with the same post date are ordered by id, highest first.
        return query.orderDesc(MessageDao.Properties.PostDate, MessageDao.Properties.Id).list()
    }
}
