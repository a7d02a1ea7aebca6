/*
 * Decides what a tap on a home guide should do and returns one GuideClickAction. On the IO
 * dispatcher it reads the current space snapshot and builds a SpaceResolver over the SpacesManager
 * singleton. It then checks, in order: downloaded, app upgrade, invite access, login, gated SSO
 * mismatch, and otherwise download details. The first match wins.
 */
package com.sydato.android.home.findguides.domain

import android.content.Context

import com.sydato.android.attendance.util.GuideAccessManager
import com.sydato.android.util.GuideVersionUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.managers.CurrentSpaceManager
import com.sydato.persistence.spaces.SpaceResolver
import com.sydato.persistence.spaces.SpacesManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import javax.inject.Inject

class GetGuideClickActionUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val currentSpaceManager: CurrentSpaceManager,
    private val currentUserManager: CurrentUserManager
) {
    /**
     * downloadMethod, methodType and category are only copied into the actions that carry them and
     * never affect which case is chosen.
     */
    suspend operator fun invoke(
        homeGuide: HomeGuide,
        downloadMethod: String,
        methodType: String,
        category: String
    ): GuideClickAction = withContext(ioDispatcher) {
        // Reads the flow's value once, so every case below judges the same snapshot even if the
        // space changes mid-call.
        val currentSpaceInfo = currentSpaceManager.currentSpaceInfoFlow.value
        val currentSpace = currentSpaceInfo.space
        // Throws NullPointerException if the SpacesManager singleton returns null.
        val spacesManager = SpacesManager.get()!!
        val spaceResolver = SpaceResolver(spacesManager)

        // A downloaded guide that also needs an upgrade yields NavigateToGuide, because the
        // download check comes first.
        when {
            // Case 1: Already downloaded
            currentSpaceInfo.isDownloaded(homeGuide.id) -> {
                // Opens the guide in the space the resolver picks, which may differ from the
                // current space.
                val optimalSpace = spaceResolver.resolveOptimalSpace(homeGuide)
                GuideClickAction.NavigateToGuide(
                    spaceUid = optimalSpace.uid,
                    guideId = homeGuide.id
                )
            }

            // Case 2: Needs app upgrade
            GuideVersionUtil.needsAppUpgrade(context, homeGuide) -> {
                GuideClickAction.AppUpdateRequired
            }

            // Case 3: Invite-only without access
            homeGuide.isInviteOnly && !GuideAccessManager.get()
                .currentUserHasAccess(homeGuide.id) -> {
                GuideClickAction.NavigateToInviteActivity(
                    guide = homeGuide,
                    downloadMethod = downloadMethod,
                    methodType = methodType,
                    category = category
                )
            }

            // Case 4: Login required but not logged in
            homeGuide.isLoginRequired && !currentUserManager.isLoggedIn -> {
                GuideClickAction.ShowLoginRequiredDialog
            }

            // Case 5: Gated SSO space mismatch
            currentSpace.isGatedSsoSpace && spaceResolver.resolveOptimalSpace(homeGuide).uid != currentSpace.uid -> {
                // This is reached only when the current space is gated SSO and the resolved space
                // differs from it. The switch then targets the default space uid, not the resolved
                // one.
                GuideClickAction.NavigateToSwitchSpaceActivity(
                    guide = homeGuide,
                    targetSpaceUid = spacesManager.defaultSpaceUid,
                    downloadMethod = downloadMethod,
                    category = category,
                    methodType = methodType
                )
            }

            // Case 6: All good - show download details
            else -> {
                GuideClickAction.NavigateToGuideDownloadDetailsActivity(
                    homeGuide = homeGuide,
                    downloadMethod = downloadMethod,
                    category = category,
                    methodType = methodType
                )
            }
        }
    }
}
