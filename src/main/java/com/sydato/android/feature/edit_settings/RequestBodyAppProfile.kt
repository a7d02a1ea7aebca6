/*
 * Carries seven nullable profile values. Because the fields are private, they are set through the
 * constructor and cannot be read back as properties.
 */
package com.sydato.android.feature.edit_settings

data class RequestBodyAppProfile(
    private val company: String?,
    private val position: String?,
    private val website: String?,
    private val contact_email: String?,
    private val twitter_social_handle: String?,
    private val facebook_social_handle: String?,
    private val linkedin_social_handle: String?
)
