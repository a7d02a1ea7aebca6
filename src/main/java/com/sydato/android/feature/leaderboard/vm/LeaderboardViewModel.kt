/*
 * Drives the leaderboard screen. On creation it loads the leaderboard for the current guide,
 * copies the signed-in user into the screen state, and rebuilds the ranked user list whenever the
 * fetched users or the current user change. All screen data lives in one immutable
 * LeaderboardUiState held in a StateFlow, and every update replaces it with a modified copy.
 * One-off actions such as toasts and navigation go out through a separate SharedFlow. Clicking the
 * current user's own row fetches that user's points history, and the public click handlers toggle
 * the dialog flags.
 */
package com.sydato.android.feature.leaderboard.vm

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.feature.leaderboard.domain.FetchMyPointsUseCase
import com.sydato.android.feature.leaderboard.domain.GetLeaderboardUseCase
import com.sydato.android.feature.leaderboard.model.HowToEarnPointsItem
import com.sydato.android.feature.leaderboard.model.LeaderboardUserUIState
import com.sydato.android.feature.leaderboard.model.MyPointsItem
import com.sydato.android.rest.model.leaderboard.LeaderboardUser
import com.sydato.models.User
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import com.sydato.rest.rest.resultOrNull
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class LeaderboardViewModel @Inject constructor(
    private val getLeaderboardUseCase: GetLeaderboardUseCase,
    private val fetchMyPointsUseCase: FetchMyPointsUseCase,
    private val currentGuideManager: CurrentGuideManager,
    private val currentUserManager: CurrentUserManager
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException during construction when no guide is selected. The
     * guide is captured once here and reused by both fetches.
     */
    private val currentGuide: Guide = checkNotNull(currentGuideManager.currentGuide)

    private val _uiState = MutableStateFlow(LeaderboardUiState())
    val uiState: StateFlow<LeaderboardUiState> = _uiState.asStateFlow()

    /**
     * Created with no replay and no extra buffer, so an event emitted while nothing collects is
     * dropped and is not replayed to a later collector.
     */
    private val _oneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val oneOffEventFlow: SharedFlow<OneOffEvent> = _oneOffEventFlow.asSharedFlow()

    /**
     * Holds the running points-history fetch so that a new click can cancel the one before it.
     */
    private var earningHistoryJob: Job? = null

    /**
     * Null means the leaderboard has not loaded yet. bindUsers turns null into a null users field
     * rather than an empty list.
     */
    private val users = MutableStateFlow<List<LeaderboardUser>?>(null)

    /**
     * Each call launches its own coroutine in viewModelScope, so all three run until the view
     * model is cleared.
     */
    init {
        fetchLeaderboard()
        bindCurrentUser()
        bindUsers()
    }

    private fun bindCurrentUser() {
        viewModelScope.launch {
            // Each emission overwrites only the user-derived fields and keeps the rest of the
            // state. A null user clears all three.
            currentUserManager.currentUserFlow.collect { currentUser ->
                _uiState.value = _uiState.value.copy(
                    scoringEntity = currentUser?.scoringEntity,
                    isActive = currentUser?.isActive,
                    currentUser = currentUser?.let {
                        CurrentUser(
                            firstName = it.firstName,
                            avatar = it.avatar.avatars.medium
                        )
                    }
                )
            }
        }
    }

    private fun bindUsers() {
        viewModelScope.launch {
            // combine rebuilds the list when either flow emits, so the current user's row handler
            // follows sign-in changes without refetching the leaderboard.
            combine(currentUserManager.currentUserFlow, users) { currentUser, users ->
                users?.let { convertUsersToUserListItems(it, currentUser) }
            }.collect { users ->
                _uiState.value = _uiState.value.copy(users = users, isLoading = false)
            }
        }
    }

    /**
     * Rank is the 1-based position in the list as received, with no re-sorting. For example, with
     * 5 users, indices 0 to 2 become header winners with ranks 1 to 3, and items holds ranks 4 and
     * 5. With 2 users winner3 stays null and items is empty. With no users both the header and the
     * list are empty.
     */
    private fun convertUsersToUserListItems(
        users: List<LeaderboardUser>,
        currentUser: User?
    ): LeaderboardUsers {
        val items = mutableListOf<LeaderboardUserUIState>()
        var winner1State: LeaderboardUserUIState? = null
        var winner2State: LeaderboardUserUIState? = null
        var winner3State: LeaderboardUserUIState? = null

        // The first three users form the header, the rest go to the list
        users.forEachIndexed { index, user ->
            val rank = index + 1
            // Only the row whose id matches the current user's id, compared as strings, gets a
            // click handler. At click time it reads the user again from currentUserManager instead
            // of using the captured one.
            val leaderBoardUserState = LeaderboardUserUIState(
                rank = rank,
                id = user.id,
                avatarUrl = user.avatarUrl,
                firstName = user.firstName,
                fullName = user.fullName,
                score = user.score,
                onClicked = if (currentUser != null && user.id == currentUser.id.toString()
                ) {
                    { currentUserManager.currentUser?.let { fetchEarningHistory(it) } }
                } else {
                    null
                }
            )
            when (index) {
                0 -> winner1State = leaderBoardUserState
                1 -> winner2State = leaderBoardUserState
                2 -> winner3State = leaderBoardUserState
                else -> items.add(leaderBoardUserState)
            }
        }

        // A header exists only when there is at least one user, which is why winner1State is
        // non-null inside this branch.
        val header = if (winner1State != null) {
            LeaderboardHeader(
                winner1 = winner1State!!,
                winner2 = winner2State,
                winner3 = winner3State
            )
        } else {
            null
        }

        return LeaderboardUsers(
            header = header,
            listItems = items
        )
    }

    private fun fetchEarningHistory(currentUser: User) {
        // Cancelling the earlier job stops an older response from overwriting a newer myPoints
        // list.
        earningHistoryJob?.cancel()
        earningHistoryJob = viewModelScope.launch {
            // When resultOrNull yields null, the safe call skips collection and myPoints keeps its
            // previous value.
            fetchMyPointsUseCase(
                guideServerId = BaseSessionState.getInstance().data,
                userId = currentUser.id,
                currentGuide = currentGuide
            )
                .resultOrNull()
                ?.collect { myPoints ->
                    val myPointsToBeShown = myPoints.map {
                        MyPointsItem(
                            points = it.points.toInt(),
                            time = it.createdAt.toString(),
                            siteId = it.siteId,
                            titleResId = it.sourceObjectId
                        )
                    }
                    // Each emission replaces the whole list rather than appending to it.
                    _uiState.value = _uiState.value.copy(myPoints = myPointsToBeShown)
                }
        }
    }

    private fun fetchLeaderboard() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            // Setting users.value on success makes bindUsers rebuild the ranked list from the new
            // data.
            getLeaderboardUseCase(currentGuide)
                .onSuccess { leaderboard ->
                    users.value = leaderboard.users
                    _uiState.value = _uiState.value.copy(
                        isActive = leaderboard.isActive,
                        scoringEntity = leaderboard.scoringEntity,
                        howToEarnPointsList = leaderboard.howToEarnPointsActions,
                        currentUser = currentUserManager.currentUser?.let {
                            CurrentUser(
                                firstName = it.firstName,
                                avatar = it.avatar
                            )
                        }
                    )
                }
                .onError {
                    // On failure users stays null, so no list is built, and only the toast event
                    // is emitted.
                    _oneOffEventFlow.emit(OneOffEvent.ToastMessage(R.string.leaderboard_error_message))
                }
        }
    }

    fun onHowToEarnPointsButtonClicked() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(shouldShowHowToEarnPointsDialog = true)
        }
    }

    fun onHowToEarnPointsCloseClicked() {
        _uiState.value = _uiState.value.copy(shouldShowHowToEarnPointsDialog = false)
    }

    fun onLoginButtonClicked() {
        viewModelScope.launch {
            _oneOffEventFlow.emit(OneOffEvent.NavigateToLogin)
        }
    }

    fun onMyPointsClicked() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(shouldShowMyPointsDialog = true)
        }
    }

    fun onMyPointsCloseClicked() {
        _uiState.value = _uiState.value.copy(shouldShowMyPointsDialog = false)
    }

    sealed class OneOffEvent {
        /**
         * Carries a string resource id, and the collector turns it into text.
         */
        data class ToastMessage(@param:StringRes val messageResId: Int) : OneOffEvent()
        data object NavigateToLogin : OneOffEvent()
    }

    /**
     * Holds one snapshot of the whole screen. Nullable fields stay null until their data arrives,
     * and the two dialog flags change only through the click handlers.
     */
    data class LeaderboardUiState(
        val isActive: Boolean? = null,
        val scoringEntity: Int? = null,
        val users: LeaderboardUsers? = null,
        val howToEarnPointsList: List<HowToEarnPointsItem>? = null,
        val myPoints: List<MyPointsItem> = emptyList(),
        val isLoading: Boolean = true,
        val currentUser: CurrentUser? = null,
        val shouldShowMyPointsDialog: Boolean = false,
        val shouldShowHowToEarnPointsDialog: Boolean = false
    ) {
        /**
         * Recomputed on every read by summing the points of each entry, and 0 for an empty list.
         * For example, entries of 10, 5 and 20 points give 35.
         */
        val myPointsSum: Int
            get() {
                var sum = 0
                for (entry in myPoints) {
                    sum += entry.points
                }
                return sum
            }
    }

    data class CurrentUser(
        val firstName: String?,
        val avatar: String?
    )
}
