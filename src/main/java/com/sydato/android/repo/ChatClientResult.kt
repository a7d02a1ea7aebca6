/*
 * Sealed result of obtaining a Twilio ConversationsClient: a ready client, not yet initialized, or
 * a failure.
 */
package com.sydato.android.repo

import com.twilio.conversations.ConversationsClient

sealed class ChatClientResult {

    data class Success(
        val client: ConversationsClient,
    ) : ChatClientResult()

    data object ChatNotInitialized : ChatClientResult()

    data object Error : ChatClientResult()
}
