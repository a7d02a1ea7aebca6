/*
 * Owner names for display, with an optional avatar URL.
 */
package com.sydato.android.app.activity.guide.details.session.domain

data class AdhocSessionOwnerDetails(
    val fullName: String,
    val firstName: String,
    val avatarUrl: String?
)
