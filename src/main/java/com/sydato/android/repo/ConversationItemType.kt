/*
 * Classifies a conversation as sent, received unread, or received read.
 */
package com.sydato.android.repo

enum class ConversationItemType {
    SENT,
    RECEIVED_UNREAD,
    RECEIVED_READ
}
