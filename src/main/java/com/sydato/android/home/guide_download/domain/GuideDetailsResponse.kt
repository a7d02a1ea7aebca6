/*
 * Lists each outcome of a guide-details lookup as a sealed hierarchy, so an exhaustive when must
 * cover every case. Most failures and gates are bare objects, while PassphraseRequired carries
 * only a space uid.
 */
package com.sydato.android.home.guide_download.domain

import com.sydato.models.Subspace

sealed class GuideDetailsResponse {
    data class GuideDetailsFetched(
        val details: GuideDownloadDetails,
    ) : GuideDetailsResponse()

    data object InvalidRedeemCode : GuideDetailsResponse()

    data class PassphraseRequired(
        val spaceUid: String,
    ) : GuideDetailsResponse()

    /**
     * Carries the GuideDownloadDetails together with the space, as InviteFlowRequired does with
     * its gating method.
     */
    data class SpaceSwitchRequiredDueToSSOLoginGate(
        val space: Subspace,
        val details: GuideDownloadDetails,
    ): GuideDetailsResponse()

    data object ConnectionError : GuideDetailsResponse()

    data object UnknownError : GuideDetailsResponse()

    data object RateLimitedError : GuideDetailsResponse()

    data object LoginRequired : GuideDetailsResponse()

    data object AppUpgradeRequired : GuideDetailsResponse()

    data object GuideAccessRejected : GuideDetailsResponse()

    data class InviteFlowRequired(
        val gatingMethod: String,
        val details: GuideDownloadDetails,
    ) : GuideDetailsResponse()
}
