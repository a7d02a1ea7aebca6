/*
 * Holds the leaderboard screen's state for one leaderboard. settingsState and earningsState are
 * StateFlows written only by refreshSettings and refreshUserActionHistory, which log their
 * failures instead of throwing. uiState is a cold flow, so every collector starts it over. The
 * settings load once from init, and the earning history loads only when a caller asks for it.
 */
package com.sydato.android.leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.persistence.util.GlobalsUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The leaderboard screen's state: the ranking as the database has it, the leaderboard's settings
 * and the signed-in user's earning history, the last two as of their last refresh (a failed
 * refresh keeps what was there).
 */
class LeaderboardViewModel(private val leaderboardId: Long, private val repository: LeaderboardRepository) : ViewModel() {

    /**
     * Holds a default LeaderboardSettingsState until the first successful read.
     */
    private val _settingsState = MutableStateFlow(LeaderboardSettingsState())
    val settingsState: StateFlow<LeaderboardSettingsState> = _settingsState.asStateFlow()

    private val _earningsState = MutableStateFlow(LeaderboardEarningHistoryState())
    val earningsState: StateFlow<LeaderboardEarningHistoryState> = _earningsState.asStateFlow()

    init {
        // The settings are read once at the start: the ranking's own buttons show the point values
        // and the pause banner from them without a refresh of their own.
        viewModelScope.launch { refreshSettings(leaderboardId) }
    }

    /** The ranking, read after the signed-in user's sign-in to the database (the ranking is read without one too). */
    val uiState: Flow<LeaderboardUIState> = flow {
        // The sign-in is tried only when there is a current user, and a failure is logged rather
        // than thrown, so the ranking still streams.
        if (GlobalsUtil.CURRENT_USER != null) {
            try {
                repository.signIn(leaderboardId)
            } catch (e: Exception) {
                Timber.w(e, "The sign-in to the leaderboard's database failed")
            }
        }
        // emitAll hands over to the database listener flow; each new collection of uiState signs
        // in again and adds its own listener.
        emitAll(repository.getUsers(leaderboardId).map { LeaderboardUIState(it) })
    }

    /**
     * Reads the id passed in, not the leaderboardId property, and writes the result into this view
     * model's settingsState.
     */
    suspend fun refreshSettings(leaderboardId: Long) {
        try {
            _settingsState.value = LeaderboardSettingsState(repository.getSettings(leaderboardId))
        } catch (e: Exception) {
            Timber.w(e, "The leaderboard's settings could not be read")
        }
    }

    /** Only a signed-in user has an earning history. */
    suspend fun refreshUserActionHistory() {
        // Without a current user it returns at once and leaves earningsState as it was.
        if (GlobalsUtil.CURRENT_USER == null) return
        try {
            // getUserActionHistory signs in every time, so each refresh makes a token request and
            // a sign-in before the read.
            _earningsState.value = LeaderboardEarningHistoryState(repository.getUserActionHistory(leaderboardId))
        } catch (e: Exception) {
            Timber.w(e, "The earning history could not be read")
        }
    }
}
