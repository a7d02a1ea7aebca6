/*
 * Bundles conversation items with the current identity, which may be null.
 */
package com.sydato.android.repo

data class ConversationResult(
    val conversations: List<ConversationItem>,
    val myIdentity: String?
)
