/*
 * Holds a chat unread-message count, which defaults to zero.
 */
package com.sydato.android.repo

data class ChatMessageInfo(
    val unreadMessages: Int = 0
)
