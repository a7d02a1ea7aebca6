/*
 * Turns the schedule screen's actions into reloads, screen state and one-off events. On creation
 * it loads the guide's tracks and the schedule, then, for a signed-in user, syncs, refreshes
 * connections and loads again. Each reload reads the selected tab and the track filter, replaces
 * the cached schedule, emits the page filter again, keeps or picks the selected date and publishes
 * the state. Day pages collect pageFilter, while the screen collects uiState and the scroll,
 * toolbar and navigation flows. The mutable fields are changed only from viewModelScope's
 * main-thread coroutines and the UI callbacks.
 */
package com.sydato.android.schedule.vm

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.schedule.details.domain.SyncDownAdhocSessionsUseCase
import com.sydato.android.schedule.details.domain.SyncDownScheduleUseCase
import com.sydato.android.schedule.domain.DownloadSessionsToGoogleCalendarUseCase
import com.sydato.android.schedule.domain.GetAllScheduleTracksUseCase
import com.sydato.android.schedule.domain.GetScheduleTabsUseCase
import com.sydato.android.schedule.domain.GetScheduleUseCase
import com.sydato.android.schedule.domain.GetUserGoogleCalendarsUseCase
import com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase
import com.sydato.android.schedule.domain.Schedule
import com.sydato.android.schedule.domain.ScheduleTab
import com.sydato.android.schedule.domain.ScheduleTabs
import com.sydato.android.schedule.domain.UserGoogleCalendar
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.ui.component.filter.GuideTrackFilterItem
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.ToastUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.joda.time.LocalDate

/**
 * The schedule screen's state: its tabs (schedule, a track, My Schedule), the days of the picker
 * and pager, the track filters, and the one-off events (page scrolls, toolbar colour, navigation).
 * The pages are the days from the guide's first session to its last (GetScheduleUseCase.dates), so
 * a page's position is its day's index in that range.
 */
@HiltViewModel
class ScheduleContainerViewModel @Inject constructor(
    private val getAllScheduleTracksUseCase: GetAllScheduleTracksUseCase,
    private val currentGuideManager: CurrentGuideManager,
    private val savedStateHandle: SavedStateHandle,
    private val getUserGoogleCalendarsUseCase: GetUserGoogleCalendarsUseCase,
    private val getScheduleUseCase: GetScheduleUseCase,
    private val downloadSessionsToGoogleCalendarUseCase: DownloadSessionsToGoogleCalendarUseCase,
    private val getScheduleTabsUseCase: GetScheduleTabsUseCase,
    private val refreshScheduleConnectionsUseCase: RefreshScheduleConnectionsUseCase,
    private val currentUserManager: CurrentUserManager,
    private val syncScheduleUseCase: SyncDownScheduleUseCase,
    private val syncDownAdhocSessionsUseCase: SyncDownAdhocSessionsUseCase,
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * What uiState holds: the screen's state, or, for one publication, a dialog's options (see
     * offer).
     */
    sealed interface UiState

    /**
     * The colour dot the action bar shows on a track tab, taken from the track's hex colour text.
     */
    data class ScheduleTrackCircle(val colorHexValue: String)

    /**
     * Rebuilt whole by activityState on every publish. validSelectedDate is null before the first
     * load and when the schedule has no days.
     */
    data class ScheduleActivityUiState(
        val scheduleTabs: ScheduleTabs,
        val selectedTab: ScheduleTab,
        val dates: List<ScheduleDate>,
        val validSelectedDate: LocalDate?,
        val isLoginEnabled: Boolean,
        val shouldShowNowButton: Boolean,
        val allFilterTracks: List<GuideTrackFilterItem>,
        val selectedFilterTrackIds: List<Long>,
        val scheduleTrackCircleForActionBar: ScheduleTrackCircle?,
    ) : UiState

    /**
     * The calendars the user can pick from for the export. They are shown once and then replaced
     * by the screen state.
     */
    data class DownloadToCalendarOptions(val options: List<UserGoogleCalendar>) : UiState

    /**
     * The filter dialog's input: the chosen track ids and all of the guide's tracks.
     */
    data class TrackFilterOptions(val selectedTracks: List<Long>, val allTracks: List<GuideTrackFilterItem>) : UiState

    /**
     * Moves the pager to the day at tabPositionToSelect. The channel is conflated, so only the
     * newest unread scroll is kept.
     */
    data class ScrollEvent(val tabPositionToSelect: Int, val smooth: Boolean)

    /**
     * shouldColorToolbar is true only when the loaded schedule has days.
     */
    data class ToolbarAppearanceEvent(val shouldColorToolbar: Boolean, val toolbarColor: Int)

    /** What each day's page lists: the tracks, My Schedule only, and the search text. */
    data class PageFilter(val trackIds: List<Long>, val isMySchedule: Boolean, val search: String)

    /**
     * Events the screen acts on once. The channel is buffered, so several can wait until the
     * screen collects them.
     */
    sealed interface NavigationEvent
    data class AddMeetingNavigation(val date: LocalDate) : NavigationEvent
    object NoEventsFoundTodayShackbarRequest : NavigationEvent
    data class UserInitiatedPageTransition(val tabPositionToSelect: Int, val smooth: Boolean) : NavigationEvent

    /**
     * Read once, so every load works on the guide that was current when this view model was
     * created.
     */
    private val guide = currentGuideManager.currentGuide
    /**
     * Built from the saved-state arguments. The tab the screen opens on is its defaultTab.
     */
    private val tabs: ScheduleTabs = getScheduleTabsUseCase(savedStateHandle)
    private var selectedTab: ScheduleTab = tabs.defaultTab
    /**
     * Empty until the first coroutine step in init, so the filter dialog and the action-bar circle
     * have nothing before that.
     */
    private var allTracks: List<GuideTrackFilterItem> = emptyList()
    /**
     * Used on the tabs that are not track tabs. A track tab keeps these ids but queries only its
     * own track (see trackIds).
     */
    private var selectedTrackIds: List<Long> = emptyList()
    private var schedule: Schedule = Schedule(emptyList(), emptyList())
    private var selectedDate: LocalDate? = null

    /**
     * Built from the fields above, so it must be declared after them. Property initializers run in
     * order, and an earlier position would read them uninitialised.
     */
    private val _uiState = MutableStateFlow<UiState>(activityState())
    val uiState: StateFlow<UiState> = _uiState

    private val scrollChannel = Channel<ScrollEvent>(Channel.CONFLATED)
    val scrollEvents: Flow<ScrollEvent> = scrollChannel.receiveAsFlow()

    private val toolbarChannel = Channel<ToolbarAppearanceEvent>(Channel.CONFLATED)
    val toolbarAppearanceEvent: Flow<ToolbarAppearanceEvent> = toolbarChannel.receiveAsFlow()

    // Hands on an equal filter too, so that the day pages reload after a sync.
    private val _pageFilter = MutableSharedFlow<PageFilter>(1, 0, BufferOverflow.DROP_OLDEST)
        .apply { tryEmit(PageFilter(emptyList(), selectedTab is ScheduleTab.MySchedule, "")) }
    /**
     * Replays the last filter to each page as it subscribes. There is no extra buffer and the
     * oldest value is dropped, so tryEmit never fails and replayCache always holds the seed or a
     * newer filter.
     */
    val pageFilter: SharedFlow<PageFilter> = _pageFilter

    /**
     * A buffered channel, unlike the conflated scroll and toolbar ones, so a snackbar request and
     * a page transition are both delivered.
     */
    private val navigationChannel = Channel<NavigationEvent>(Channel.BUFFERED)
    val navigationEvently: Flow<NavigationEvent> = navigationChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Loaded before the schedule so the first published state already has the tracks for
            // the filter and the action-bar circle.
            allTracks = getAllScheduleTracksUseCase(guide)
            loadSchedule(scrollToSelected = true)
            // My Schedule and ad hoc items follow the server's copy once the user's changes are in.
            if (currentUserManager.currentUser != null) {
                syncScheduleUseCase(SyncDownScheduleUseCase.SyncDownType.SYNC_UP_DOWN)
                syncDownAdhocSessionsUseCase(SyncDownAdhocSessionsUseCase.SyncDownType.SYNC_UP_DOWN)
                // Which of the user's connections attend each session (the rows' connections).
                refreshScheduleConnectionsUseCase(guide, false)
                // Loads again after the sync without scrolling. The selected date stays if it
                // still has a page, and the emitted filter makes the day pages reload.
                loadSchedule(scrollToSelected = false)
            }
        }
    }

    /**
     * On a track tab this is always that one track. Otherwise it is the filter's ids in the order
     * they were chosen.
     */
    private fun trackIds(): LongArray = when (val tab = selectedTab) {
        is ScheduleTab.ScheduleTrack -> longArrayOf(tab.trackId)
        else -> selectedTrackIds.toLongArray()
    }

    /**
     * Every reload runs this sequence: query, emit the filter, pick the date, publish, optionally
     * scroll, then send the toolbar colour. Tab changes and filter changes call it with
     * scrollToSelected true.
     */
    private suspend fun loadSchedule(scrollToSelected: Boolean) {
        val isMySchedule = selectedTab is ScheduleTab.MySchedule
        schedule = getScheduleUseCase(guide, trackIds(), isMySchedule)
        // Copies the last filter so the search text is kept. trackIds() is called again here and
        // returns the same ids as the query above.
        _pageFilter.tryEmit(_pageFilter.replayCache.last().copy(trackIds = trackIds().toList(), isMySchedule = isMySchedule))
        val days = schedule.dates.map { it.date }
        val current = selectedDate
        // Example: the user is on one day and a new filter still has a page for that day, so it
        // stays selected. If that day has gone, defaultDate chooses instead.
        selectedDate = when {
            current != null && current in days -> current
            else -> defaultDate()
        }
        // Publishes the new days before the scroll event that refers to their positions.
        publish()
        if (scrollToSelected) scrollToSelected(false)
        toolbarChannel.trySend(ToolbarAppearanceEvent(schedule.dates.isNotEmpty(), AppThemeUtil.getColor(context, R.color.navbar_bgd)))
    }

    /** Today when it has sessions, else the next day with sessions, else the first such day. */
    private fun defaultDate(): LocalDate? {
        // Example: enabled days are the 3rd, 5th and 9th, and today is the 6th, so the 9th is
        // chosen. If today is the 10th, the 3rd is chosen. With no enabled days the first day is
        // chosen, or null when there are no days.
        val enabled = schedule.dates.filter { it.isEnabled }.map { it.date }
        val today = LocalDate.now()
        return enabled.firstOrNull { !it.isBefore(today) } ?: enabled.firstOrNull() ?: schedule.dates.firstOrNull()?.date
    }

    /**
     * Returns -1 for null or for a day that is not in the schedule, so callers check for a result
     * of 0 or more.
     */
    private fun positionOf(date: LocalDate?): Int = schedule.dates.indexOfFirst { it.date == date }

    private fun scrollToSelected(smooth: Boolean) {
        val position = positionOf(selectedDate)
        if (position >= 0) scrollChannel.trySend(ScrollEvent(position, smooth))
    }

    /**
     * Each ScheduleDate's click handler calls onDateSelected with that ScheduleDate's own day.
     */
    private fun activityState() = ScheduleActivityUiState(
        scheduleTabs = tabs,
        selectedTab = selectedTab,
        dates = schedule.dates.map { ScheduleDate(it.date, it.isEnabled) { onDateSelected(it.date) } },
        validSelectedDate = selectedDate,
        isLoginEnabled = Build.isLoginEnabled(context),
        shouldShowNowButton = schedule.dates.any { it.date == LocalDate.now() },
        allFilterTracks = allTracks,
        selectedFilterTrackIds = selectedTrackIds,
        scheduleTrackCircleForActionBar = (selectedTab as? ScheduleTab.ScheduleTrack)?.let { tab ->
            allTracks.firstOrNull { it.id == tab.trackId }?.colorHexValue?.let { ScheduleTrackCircle(it) }
        },
    )

    private fun publish() {
        _uiState.value = activityState()
    }

    /** Shows a one-off state (a dialog's options), then goes back to the screen's state. */
    private fun offer(state: UiState) {
        // uiState is a StateFlow that keeps only its newest value. yield suspends so that
        // collectors on the main dispatcher can receive the one-off state before publish
        // overwrites it.
        viewModelScope.launch {
            _uiState.value = state
            yield()
            publish()
        }
    }

    /**
     * The date picker's choice. It scrolls smoothly, unlike the jump after a load.
     */
    fun onDateSelected(date: LocalDate) {
        selectedDate = date
        publish()
        scrollToSelected(true)
    }

    /**
     * Sends no scroll event because the pager is already on this page. Out-of-range positions are
     * ignored.
     */
    fun onPageSelected(position: Int) {
        val date = schedule.dates.getOrNull(position)?.date ?: return
        selectedDate = date
        publish()
    }

    /**
     * Moves to today only when today has an enabled page. Otherwise it sends the snackbar request,
     * and only when the caller asks for it.
     */
    fun onNowButtonClicked(shouldDisplaySnackbar: Boolean) {
        val today = LocalDate.now()
        val position = positionOf(today)
        if (position >= 0 && schedule.dates[position].isEnabled) {
            selectedDate = today
            publish()
            navigationChannel.trySend(UserInitiatedPageTransition(position, true))
        } else if (shouldDisplaySnackbar) {
            navigationChannel.trySend(NoEventsFoundTodayShackbarRequest)
        }
    }

    /**
     * Matches the menu item's id against each tab's tabResId. Unknown ids and a tap on the current
     * tab do nothing, so no reload is started.
     */
    fun onBottomNavTabSelected(itemId: Int) {
        val tab = tabs.tabs.firstOrNull { it.tabResId == itemId } ?: return
        if (tab == selectedTab) return
        selectedTab = tab
        viewModelScope.launch { loadSchedule(scrollToSelected = true) }
    }

    /**
     * Changes only the search text. The pages filter their day again without the schedule being
     * reloaded.
     */
    fun onSearchTextUpdated(text: String) {
        _pageFilter.tryEmit(_pageFilter.replayCache.last().copy(search = text))
    }

    fun onMeetingAddClicked() {
        navigationChannel.trySend(AddMeetingNavigation(selectedDate ?: LocalDate.now()))
    }

    fun onTrackFilterButtonClicked() {
        offer(TrackFilterOptions(selectedTrackIds, allTracks))
    }

    /**
     * Keeps the chosen ids in the set's order and reloads, scrolling to the kept or newly picked
     * day.
     */
    fun onFiltersUpdated(tracks: Set<GuideTrackFilterItem>) {
        selectedTrackIds = tracks.map { it.id }
        viewModelScope.launch { loadSchedule(scrollToSelected = true) }
    }

    fun onFiltersCleared() = onFiltersUpdated(emptySet())

    /**
     * Fetches the calendars in a coroutine, and offer then shows them from its own coroutine.
     */
    fun onDownloadSessionsToCalendarClicked() {
        viewModelScope.launch {
            offer(DownloadToCalendarOptions(getUserGoogleCalendarsUseCase()))
        }
    }

    fun onCalendarToDownloadToSelected(calendar: UserGoogleCalendar) {
        viewModelScope.launch {
            // Exports attendingSessions from the schedule as it was last loaded for the current
            // tab and filter. The toast follows once the call returns.
            downloadSessionsToGoogleCalendarUseCase(schedule.attendingSessions, calendar)
            ToastUtil.showToastBottom(context, context.getString(R.string.MY_SCHEDULE_EXPORTED))
        }
    }
}
