/*
 * Tracks a text send as pending, succeeded or failed, where a failure carries a callback to retry
 * it.
 */
package com.sydato.android.feature.conversation.model

sealed class ConversationSendTextStatus {
    data object Pending : ConversationSendTextStatus()
    data object Success : ConversationSendTextStatus()

    data class Error(
        val onRetryClicked: () -> Unit,
    ) : ConversationSendTextStatus()
}
