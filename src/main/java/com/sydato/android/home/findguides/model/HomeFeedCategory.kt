package com.sydato.android.home.findguides.model

/**
 * A category shown in the home feed. Name, tint, icon and click handler play no part in equality,
 * so only the id decides it.
 */
data class HomeFeedCategory(
    val id: Int,
    val name: String,
    val isTintable: Boolean,
    val iconUrl: String,
    val onClicked: (Int, String, String) -> Unit
) {
    // Categories are considered equal when their ids match
    override fun equals(other: Any?) = (other as? HomeFeedCategory)?.let { id == it.id } ?: false
    override fun hashCode() =
        id
}
