/*
 * Pairs a start and end index with a user's id and name.
 */
package com.sydato.android.view.compose

internal data class UserTagStartEnd(
    val start: Int,
    val end: Int,
    val userId: Long,
    val userName: String,
)
