/*
 * Turns a guide lookup, by guide id or by redeem code, into a GuideDetailsResponse that tells the
 * caller what to do next. invoke runs the repository call on the IO dispatcher and hands the
 * result to handleSuccess or handleError. Both of those may build GuideDownloadDetails through
 * createDownloadDetails, which asks SpaceResolver for the optimal space and compares it with the
 * current space. The success path checks its gates in a fixed order: app update, then preview
 * space fill-in, invite-only, login, and finally an SSO space switch.
 */
package com.sydato.android.home.guide_download.domain

import android.content.Context
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.repo.GuideRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.crashlogger.CrashLogger
import com.sydato.models.Subspace
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.managers.CurrentSpaceManager
import com.sydato.persistence.spaces.SpaceResolver
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetGuideDetailsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val doesGuideNeedAppUpdateUseCase: DoesGuideNeedAppUpdateUseCase,
    private val currentSpaceManager: CurrentSpaceManager,
    private val currentUserManager: CurrentUserManager,
    private val repo: GuideRepo,
    private val context: Context,
) {

    /**
     * Space lookups in isSsoSpaceSwitchRequired read the current space from here, while
     * createDownloadDetails compares against CurrentSpaceManager instead.
     */
    private val spacesManager = SpacesManager.get()
    private val spaceResolver = SpaceResolver(SpacesManager.get())

    private fun createDownloadDetails(
        guide: HomeGuide,
        downloadExtras: DownloadExtras
    ): GuideDownloadDetails {
        // The formatted range may be empty, and shouldShowDateRange below depends on that.
        val dateRange = guide.getDateRangeFormatted(context)
        // Prefers iconRaw when it is non-null and non-empty; for example, an empty iconRaw falls
        // back to icon.
        val logoImage =
            if (guide.iconRaw != null && guide.iconRaw.isNotEmpty()) guide.iconRaw else guide.icon
        // True exactly when the fallback to icon above was taken, so it is the negation of the
        // iconRaw branch.
        val isLogoImageSet = guide.iconRaw == null || guide.iconRaw.isEmpty()
        // Resolves against the preferred space carried in the extras, not the spaceUid passed to
        // invoke.
        val optimalSpace =
            spaceResolver.resolveOptimalSpace(guide, downloadExtras.getPreferredSpace())
        // Null means no space change is needed; a value means the download would move the user to
        // that space.
        val switchingSpaceTo =
            if (currentSpaceManager.currentSpace.uid != optimalSpace.uid) optimalSpace else null

        return GuideDownloadDetails(
            guide = guide,
            downloadExtras = downloadExtras,
            name = guide.name ?: "",
            dateRangeFormatted = dateRange,
            cover = guide.cover,
            logoImage = logoImage,
            isLogoImageSet = isLogoImageSet,
            isPreview = guide.isPreview,
            shouldShowDateRange = guide.isPreview && dateRange.isNotEmpty(),
            venue = guide.venue,
            description = guide.descriptionHtml ?: "",
            switchingSpaceTo = switchingSpaceTo
        )
    }

    private fun getInviteFlowRequiredResponse(
        isRedeeming: Boolean,
        guide: HomeGuide,
        downloadExtras: DownloadExtras?,
    ): GuideDetailsResponse.InviteFlowRequired {
        // A redeem flow is tagged "code" and every other flow "public"; this string is also stored
        // as the gating method.
        val inviteFlowType = if (isRedeeming) "code" else "public"
        // Existing extras keep their fields and only the gating method is overwritten; without
        // extras, a fresh builder defaults the download method to "link".
        val downloadExtrasBuilder = downloadExtras?.buildUpon()?.gatingMethod(inviteFlowType)
            ?: DownloadExtras.Builder().downloadMethod("link").gatingMethod(inviteFlowType)
        return GuideDetailsResponse.InviteFlowRequired(
            inviteFlowType = inviteFlowType,
            guideDownloadDetails = createDownloadDetails(
                guide,
                downloadExtrasBuilder.build()
            )
        )
    }

    /**
     * Connection and unknown failures pass straight through, and HTTP errors are mapped by status
     * code, with several codes depending on whether a code is being redeemed.
     */
    suspend fun handleError(
        error: ApiRequestError,
        isRedeeming: Boolean,
        downloadExtras: DownloadExtras?,
        spaceUid: String,
    ): GuideDetailsResponse = when (error) {
        is ApiRequestError.ConnectionError -> GuideDetailsResponse.ConnectionError
        is ApiRequestError.UnknownError -> GuideDetailsResponse.UnknownError
        is ApiRequestError.NetworkError -> {
            when (error.code) {
                // A 400 counts as a bad redeem code only in the redeem flow; for a guide id it is
                // unexpected.
                400 -> {
                    if (isRedeeming) {
                        GuideDetailsResponse.InvalidRedeemCode
                    } else {
                        GuideDetailsResponse.UnknownError
                    }
                }

                401 -> {
                    GuideDetailsResponse.GuideAccessRejected
                }

                // A forbidden answer is not final: the parsed guide decides between an app upgrade
                // and an invite flow.
                403 -> {
                    // The forbidden response carries the guide in its error body
                    val gson = RetrofitProvider.getGson()
                    val guide = try {
                        error.errorBody?.string()?.let {
                            gson.fromJson(
                                it,
                                HomeGuide::class.java
                            )
                        }
                    } catch (e: JsonSyntaxException) {
                        CrashLogger.logException(e)
                        e.printStackTrace()
                        null
                    } catch (e: JsonIOException) {
                        CrashLogger.logException(e)
                        e.printStackTrace()
                        null
                    }
                    // A missing body or a parse failure leaves guide null, which ends in
                    // UnknownError. The app update check runs before the invite flow, so an
                    // outdated guide never reaches the invite screen.
                    guide?.let {
                        if (doesGuideNeedAppUpdateUseCase(it)) {
                            GuideDetailsResponse.AppUpgradeRequired
                        } else {
                            getInviteFlowRequiredResponse(isRedeeming, it, downloadExtras)
                        }
                    } ?: GuideDetailsResponse.UnknownError
                }

                // Without a redeem code, a 404 asks the user for a passphrase in the same space.
                // For example, 404 with isRedeeming false gives PassphraseRequired(spaceUid).
                404 -> {
                    if (isRedeeming) {
                        GuideDetailsResponse.InvalidRedeemCode
                    } else {
                        GuideDetailsResponse.PassphraseRequired(spaceUid)
                    }
                }

                429 -> {
                    GuideDetailsResponse.RateLimitedError
                }

                else -> {
                    GuideDetailsResponse.UnknownError
                }
            }
        }
    }

    /**
     * The early returns run in order, so an app update outranks invite-only, which outranks the
     * login requirement.
     */
    suspend fun handleSuccess(
        guide: HomeGuide,
        spaceUid: String,
        isRedeeming: Boolean,
        downloadExtras: DownloadExtras?
    ): GuideDetailsResponse {
        if (doesGuideNeedAppUpdateUseCase(guide)) {
            return GuideDetailsResponse.AppUpgradeRequired
        }

        // A preview with no spaces gets the current space as its only subspace. This mutates the
        // passed guide, so later space resolution sees that space.
        if (guide.isPreview && (guide.spaces == null || guide.spaces.isEmpty())) {
            val subspaces = currentSpaceManager.currentSpace.toSubspace()
            guide.spaces = arrayListOf(subspaces)
        }
        // Previews skip both the invite and login gates.
        if (guide.isInviteOnly && !guide.isPreview) {
            return getInviteFlowRequiredResponse(isRedeeming, guide, downloadExtras)
        }
        if (guide.isLoginRequired && !currentUserManager.isLoggedIn() && !guide.isPreview) {
            return GuideDetailsResponse.LoginRequired
        }
        val inviteFlowType = if (isRedeeming) "code" else "public"
        val downloadExtrasBuilder = downloadExtras?.buildUpon()?.gatingMethod(inviteFlowType)
            ?: DownloadExtras.Builder().downloadMethod("link").gatingMethod(inviteFlowType)

        // Only non-redeem lookups record the requested space as preferred; a redeem keeps any
        // preferred space already in the incoming extras.
        if (!isRedeeming) {
            downloadExtrasBuilder.preferredSpace(spaceUid)
        }

        // The extras are built in both branches, so the preferredSpace set above reaches
        // createDownloadDetails either way.
        val optimalSpace = spaceResolver.resolveOptimalSpace(guide, spaceUid)
        return if (isSsoSpaceSwitchRequired(optimalSpace)) {
            GuideDetailsResponse.SpaceSwitchRequiredDueToSSOLoginGate(
                targetSpace = optimalSpace,
                guideDownloadDetails = createDownloadDetails(
                    guide,
                    downloadExtrasBuilder.build()
                )
            )
        } else {
            GuideDetailsResponse.GuideDetailsFetched(
                guideDownloadDetails = createDownloadDetails(
                    guide,
                    downloadExtrasBuilder.build()
                )
            )
        }
    }

    /**
     * Returns true only when the target differs from the current space, is known to SpacesManager
     * and isSsoLogoutNeeded reports that a logout is needed; an unknown target space returns
     * false.
     */
    private fun isSsoSpaceSwitchRequired(optimalSpace: Subspace): Boolean {
        return when {
            spacesManager.currentSpace.uid == optimalSpace.uid -> false

            spacesManager.spaceExists(optimalSpace.uid) -> {
                val currentSpace = spacesManager.currentSpace
                val targetSpace = spacesManager.getSpace(optimalSpace.uid)
                spacesManager.isSsoLogoutNeeded(currentSpace, targetSpace)
            }

            else -> false
        }
    }

    /**
     * The whole lookup and the response mapping run on the injected IO dispatcher.
     */
    suspend operator fun invoke(
        invokeParams: GuideDetailsRequest,
        spaceUid: String,
        downloadExtras: DownloadExtras?
    ): GuideDetailsResponse = withContext(ioDispatcher) {
        // Redeem and GuideId share the same success and error handling; only the repository call
        // differs.
        val result = when (invokeParams) {
            is GuideDetailsRequest.Redeem -> {
                repo.redeemGuide(inviteCode = invokeParams.redeemCode, spaceUid = spaceUid)
            }

            is GuideDetailsRequest.GuideId -> {
                repo.getGuideDetails(
                    guideId = invokeParams.guideId,
                    spaceUid = spaceUid
                )
            }
        }
        val isRedeeming = invokeParams is GuideDetailsRequest.Redeem
        // Assigned by the onSuccess or the onError callback. If neither ran, reading it would
        // throw UninitializedPropertyAccessException.
        lateinit var response: GuideDetailsResponse
        result.onSuccess { guide ->
            response = handleSuccess(
                guide = guide,
                spaceUid = spaceUid,
                downloadExtras = downloadExtras,
                isRedeeming = isRedeeming
            )
        }.onError { error ->
            response = handleError(
                error = error,
                isRedeeming = isRedeeming,
                downloadExtras = downloadExtras,
                spaceUid = spaceUid
            )
        }
        response
    }
}
