/*
 * One conversation row: identifier, display name, optional avatar, last message, time and type.
 */
package com.sydato.android.repo

import java.util.Date

data class ConversationItem(
    val sid: String,
    val name: String,
    val avatarUrl: String?,
    val lastMessage: String,
    val timeStamp: Date,
    val type: ConversationItemType
)
