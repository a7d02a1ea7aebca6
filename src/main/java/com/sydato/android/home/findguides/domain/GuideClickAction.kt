/*
 * Lists, as a sealed class, every outcome of a guide click so a `when` over it is exhaustive;
 * three cases carry the clicked HomeGuide with download details, one only a space and guide id,
 * two nothing.
 */
package com.sydato.android.home.findguides.domain

import com.sydato.persistence.home.HomeGuide

sealed class GuideClickAction {

    data class NavigateToGuideDownloadDetailsActivity(
        val homeGuide: HomeGuide,
        val downloadMethod: String,
        val category: String?,
        val methodType: String?,
    ) : GuideClickAction()

    data class NavigateToSwitchSpaceActivity(
        val homeGuide: HomeGuide,
        val defaultSpaceUid: String,
        val downloadMethod: String,
        val category: String?,
        val methodType: String?,
    ) : GuideClickAction()

    /**
     * Unlike its siblings, methodType comes before category here, so positional arguments must
     * follow this order.
     */
    data class NavigateToInviteActivity(
        val homeGuide: HomeGuide,
        val downloadMethod: String,
        val methodType: String?,
        val category: String?,
    ) : GuideClickAction()

    data class NavigateToGuide(
        val preferredSpaceUi: String,
        val guideId: Int,
    ) : GuideClickAction()

    data object AppUpdateRequired : GuideClickAction()

    data object ShowLoginRequiredDialog : GuideClickAction()
}
