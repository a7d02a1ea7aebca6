package com.sydato.android.domain

/**
 * The signed-in user as the toolbar's login button shows them: the avatar (or the first name's
 * initial) and, when there is something unread, the badge's count.
 */
data class ToolbarCurrentUserUiState(
    val firstName: String?,
    val avatarUrl: String?,
    val badgeNumber: String?,
)
