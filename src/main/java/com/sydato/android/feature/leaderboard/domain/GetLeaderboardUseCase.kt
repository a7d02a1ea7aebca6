/*
 * Loads a guide's leaderboard on the IO dispatcher and turns it into a NetworkResult of UI state.
 * invoke reads the leaderboard id from the query string of the guide's stored leaderboard menu
 * item URL, fetches the leaderboard through the repo with the current session token, and maps its
 * settings and users into LeaderboardInfoUiState. Each scoring action becomes a
 * HowToEarnPointsItem whose title and description come from separate string resources chosen by
 * action type. Repo errors pass through unchanged, and a missing id becomes an UnknownError.
 */
package com.sydato.android.feature.leaderboard.domain

import android.content.Context
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.sydato.android.R
import com.sydato.android.feature.leaderboard.model.HowToEarnPointsItem
import com.sydato.android.feature.leaderboard.model.LeaderboardInfoUiState
import com.sydato.android.repo.LeaderboardRepo
import com.sydato.android.rest.model.leaderboard.LeaderboardAction
import com.sydato.android.rest.model.leaderboard.LeaderboardActionType
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.Persistence
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetLeaderboardUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val leaderboardRepo: LeaderboardRepo,
) {
    companion object {
        /**
         * Query parameter name that holds the numeric leaderboard id in the menu item URL, e.g. a
         * URL ending in ?id=42 yields 42.
         */
        private const val LEADERBOARD_ID_KEY = "id"

        /**
         * Frequency value meaning an action earns points only the first time; any other value,
         * such as 0 or 5, is shown as every time.
         */
        private const val FREQUENCY_FIRST_TIME = 1
    }

    /**
     * The whole body runs on ioDispatcher, so the persistence read and the repo call stay off the
     * caller's thread; the caller only suspends until the result is ready.
     */
    suspend operator fun invoke(currentGuide: Guide): NetworkResult<LeaderboardInfoUiState> = withContext(ioDispatcher) {
        // The leaderboard menu item's url is the only source of the leaderboard id here, so a menu
        // item without the id parameter cannot load a leaderboard.
        val menuItemUrl = Persistence.MENU_ITEMS_PERSISTENCE.get(currentGuide.guideId).leaderboardMenuItem.url
        // An absent id parameter ends early with UnknownError; a present but non-numeric value
        // makes toLong throw NumberFormatException instead of returning Error.
        val leaderboardId = Uri.parse(menuItemUrl).getQueryParameter(LEADERBOARD_ID_KEY)?.toLong() ?: return@withContext NetworkResult.Error(
            ApiRequestError.UnknownError(Exception("Leaderboard id not found")),
        )
        // The current session's data is sent to the repo as the access token for the request.
        val accessToken = BaseSessionState.getInstance().data

        // Both branches return explicitly from withContext, rewrapping the repo result as a
        // NetworkResult of the UI state.
        when (val result = leaderboardRepo.getLeaderboardInfo(accessToken, currentGuide, leaderboardId)) {
            is NetworkResult.Success -> {
                // Success is expected to carry data; a Success with null data throws
                // NullPointerException at this point.
                val leaderboardInfo = result.data!!
                // A leaderboard marked inactive is still returned as Success. Visibility is left
                // to isActive.
                val leaderboardInfoUiState = LeaderboardInfoUiState(
                    scoringEntity = leaderboardInfo.settings.scoringEntity,
                    howToEarnPointsActions = convertHowToEarnPointsActions(leaderboardInfo.settings.howToEarnPointsActions),
                    isActive = leaderboardInfo.settings.isActive,
                    users = leaderboardInfo.users,
                )
                return@withContext NetworkResult.Success(
                    leaderboardInfoUiState,
                )
            }
            is NetworkResult.Error -> return@withContext NetworkResult.Error(
                result.error,
            )
        }
    }

    /**
     * Maps each action one to one and keeps the server's order, so an empty list yields an empty
     * list; visible for tests so the mapping can be checked without a network call.
     */
    @VisibleForTesting
    internal fun convertHowToEarnPointsActions(howToEarnPointsActions: List<LeaderboardAction>): List<HowToEarnPointsItem> = howToEarnPointsActions.map { action ->
        HowToEarnPointsItem(
            title = getTitle(action),
            description = getDescription(action),
            isEveryTime = action.frequency != FREQUENCY_FIRST_TIME,
            points = action.points,
        )
    }

    /**
     * Several types reuse the same resource as getTitle (form, login, like photo, custom form),
     * while others use shorter wording; types not listed fall back to UNKNOWN.
     */
    @Suppress("LongMethod")
    private fun getDescription(action: LeaderboardAction): String = when (action.actionType) {
        LeaderboardActionType.FORM_POINTS -> context.getString(R.string.LEADERBOARD_SUBMIT_FORM)
        LeaderboardActionType.LOGIN_POINTS -> context.getString(R.string.LEADERBOARD_LOG_IN_TO_APP)
        LeaderboardActionType.CONNECT_POINTS -> context.getString(R.string.LEADERBOARD_CONNECT_WITH_USERS)
        LeaderboardActionType.LIKE_PHOTO_POINTS -> context.getString(R.string.LEADERBOARD_LIKE_PHOTO)
        LeaderboardActionType.POST_PHOTO_POINTS -> context.getString(R.string.LEADERBOARD_POST_PHOTO)
        LeaderboardActionType.ADD_SESSION_POINTS -> context.getString(R.string.LEADERBOARD_ADD_SESSION)
        LeaderboardActionType.LIKE_SESSION_POINTS -> context.getString(R.string.LEADERBOARD_LIKE_SESSION)
        LeaderboardActionType.POST_SESSION_POINTS -> context.getString(R.string.LEADERBOARD_POST_SESSION)
        LeaderboardActionType.COMMENT_PHOTO_POINTS -> context.getString(R.string.LEADERBOARD_COMMENT_PHOTO)
        LeaderboardActionType.LIKE_INTERACT_POINTS -> context.getString(R.string.LEADERBOARD_LIKE_INTERACT)
        LeaderboardActionType.POST_INTERACT_POINTS -> context.getString(R.string.LEADERBOARD_POST_INTERACT)
        LeaderboardActionType.CHECKIN_SESSION_POINTS -> context.getString(R.string.LEADERBOARD_CHECKIN_SESSION)
        LeaderboardActionType.COMMENT_SESSION_POINTS -> context.getString(R.string.LEADERBOARD_COMMENT_SESSION)
        LeaderboardActionType.COMMENT_INTERACT_POINTS -> context.getString(R.string.LEADERBOARD_COMMENT_INTERACT)
        // The form name argument is the first of formName's values; if formName is null the
        // argument is null, and with no values first() throws NoSuchElementException.
        LeaderboardActionType.CUSTOM_FORM_POINTS -> context.getString(R.string.LEADERBOARD_SUBMIT_CUSTOM_FORM, action.formName?.values?.first())
        else -> context.getString(R.string.UNKNOWN)
    }

    /**
     * Shown next to the text from getDescription; a new LeaderboardActionType needs a branch in
     * both whens, or it shows UNKNOWN in each.
     */
    @Suppress("LongMethod")
    private fun getTitle(action: LeaderboardAction): String = when (action.actionType) {
        LeaderboardActionType.FORM_POINTS -> context.getString(R.string.LEADERBOARD_SUBMIT_FORM)
        LeaderboardActionType.LOGIN_POINTS -> context.getString(R.string.LEADERBOARD_LOG_IN_TO_APP)
        LeaderboardActionType.CONNECT_POINTS -> context.getString(R.string.LEADERBOARD_CONNECT_WITH_A_USER)
        LeaderboardActionType.LIKE_PHOTO_POINTS -> context.getString(R.string.LEADERBOARD_LIKE_PHOTO)
        LeaderboardActionType.POST_PHOTO_POINTS -> context.getString(R.string.LEADERBOARD_POST_A_PHOTO)
        LeaderboardActionType.ADD_SESSION_POINTS -> context.getString(R.string.LEADERBOARD_ADD_SESSION_TO_MY_SCHEDULE)
        LeaderboardActionType.LIKE_SESSION_POINTS -> context.getString(R.string.LEADERBOARD_LIKE_A_SESSION_DISUSSION_POST)
        LeaderboardActionType.POST_SESSION_POINTS -> context.getString(R.string.LEADERBOARD_POST_IN_A_SESSION_DISCUSSION)
        LeaderboardActionType.COMMENT_PHOTO_POINTS -> context.getString(R.string.LEADERBOARD_COMMENT_ON_A_PHOTO)
        LeaderboardActionType.LIKE_INTERACT_POINTS -> context.getString(R.string.LEADERBOARD_LIKE_AN_INTERACT_POST)
        LeaderboardActionType.POST_INTERACT_POINTS -> context.getString(R.string.LEADERBOARD_POST_ON_INTERACT)
        LeaderboardActionType.CHECKIN_SESSION_POINTS -> context.getString(R.string.LEADERBOARD_BE_VERIFIED_FOR_A_SESSION)
        LeaderboardActionType.COMMENT_SESSION_POINTS -> context.getString(R.string.LEADERBOARD_COMMENT_ON_A_SESSION_DISCUSSION_POST)
        LeaderboardActionType.COMMENT_INTERACT_POINTS -> context.getString(R.string.LEADERBOARD_COMMENT_ON_AN_INTERACT_POST)
        // Same resource and argument as the description, so title and description match for custom
        // forms.
        LeaderboardActionType.CUSTOM_FORM_POINTS -> context.getString(R.string.LEADERBOARD_SUBMIT_CUSTOM_FORM, action.formName?.values?.first())
        else -> context.getString(R.string.UNKNOWN)
    }
}
