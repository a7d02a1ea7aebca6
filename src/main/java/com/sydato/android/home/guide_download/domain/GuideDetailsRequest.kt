/*
 * Keys a guide-details lookup either by a redeem code string or by an integer guide id.
 */
package com.sydato.android.home.guide_download.domain

sealed class GuideDetailsRequest {
    data class Redeem(
        val redeemCode: String,
    ) : GuideDetailsRequest()

    data class GuideId(
        val guideId: Int,
    ) : GuideDetailsRequest()
}
