/*
 * Outcomes of checking why guide access was revoked: SSO login needed, or unknown.
 */
package com.sydato.android.home.guide_download.domain

sealed class GuideAccessRevokedResponse {
    data object UnknownError : GuideAccessRevokedResponse()
    data object SSOLoginRequired : GuideAccessRevokedResponse()
}
