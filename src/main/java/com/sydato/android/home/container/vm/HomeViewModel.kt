/*
 * Holds the home screen's state and its one-off events. The constructor seeds a state flow with
 * toolbar info and the current space. Init then sets the starting tab and starts coroutines that
 * fill in the passphrase-tab flag, the drawer items and the badge numbers, and that check for
 * space updates and deferred downloads. The screen reads uiState and collects onOneOffEventFlow.
 * UI callbacks either copy a new field into the state or emit an event, and the selected tab is
 * kept in SavedStateHandle so the next init can reuse it.
 */
package com.sydato.android.home.container.vm

import android.content.Context
import android.location.Location
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.home.container.HomeTab
import com.sydato.android.home.container.domain.CheckForDeferredDownloadsUseCase
import com.sydato.android.home.container.domain.CheckSpaceForUpdateUseCase
import com.sydato.android.home.container.domain.DoesCurrentSpaceHaveGuidesDownloadedUseCase
import com.sydato.android.home.container.domain.GetIsPassphraseTabEnabledUseCase
import com.sydato.android.home.container.domain.GetSpacesDrawerItemsUseCase
import com.sydato.android.home.container.model.SpaceDrawerListItem
import com.sydato.android.home.domain.GetHomeToolbarInfoUseCase
import com.sydato.android.home.domain.HomeToolbarInfo
import com.sydato.android.manager.BadgeNotificationManager
import com.sydato.android.manager.NotificationBadgeNumbers
import com.sydato.android.util.AppStateUtil
import com.sydato.persistence.Space
import com.sydato.persistence.managers.CurrentSpaceManager
import com.sydato.rest.rest.onSuccess
import com.sydato.ui.theme.AppTheme
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getIsPassphraseTabEnabledUseCase: GetIsPassphraseTabEnabledUseCase,
    private val doesCurrentSpaceHaveGuidesDownloadedUseCase: DoesCurrentSpaceHaveGuidesDownloadedUseCase,
    private val checkForDeferredDownloadsUseCase: CheckForDeferredDownloadsUseCase,
    private val checkCurrentSpaceForUpdateUseCase: CheckSpaceForUpdateUseCase,
    private val currentSpaceManager: CurrentSpaceManager,
    private val getSpacesDrawerItemsUseCase: GetSpacesDrawerItemsUseCase,
    private val getHomeToolbarInfoUseCase: GetHomeToolbarInfoUseCase,
    private val badgeNotificationManager: BadgeNotificationManager,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    // Tab restored from the saved state, if the user picked one before
    private val defaultTab = savedStateHandle.get<HomeTab>(KEY_DEFAULT_TAB)
    /**
     * Toolbar info and the current space are read once, here. The other fields keep their
     * HomeUiState defaults until the init steps replace them.
     */
    private val _uiState = MutableStateFlow(
        HomeUiState(
            homeToolbarInfo = getHomeToolbarInfoUseCase(),
            currentSpace = currentSpaceManager.currentSpace
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * No replay and no buffer, so an event emitted with no collector present is dropped and
     * nothing is replayed to later collectors; events fire once instead of being re-shown from
     * state.
     */
    private val _onOneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val onOneOffEventFlow = _onOneOffEventFlow.asSharedFlow()

    /**
     * initDefaultTab runs synchronously, so the first value any collector sees already carries the
     * chosen tab. The later calls each launch a coroutine, and their results arrive afterwards in
     * no fixed order.
     */
    init {
        initDefaultTab()
        refreshPassphraseTabEnabled()
        checkForDeferredDownloads()
        checkSpaceForUpdate()
        refreshSpaceDrawer()
        bindBadgeNotifications()
    }

    private fun bindBadgeNotifications() {
        viewModelScope.launch {
            // Each new badge value from the manager replaces notificationBadgeNumbers. Collection
            // lasts until viewModelScope is cancelled, so this coroutine never finishes on its
            // own.
            badgeNotificationManager.uiState.collect {
                _uiState.update { state ->
                    state.copy(notificationBadgeNumbers = it)
                }
            }
        }
    }

    private fun checkSpaceForUpdate() {
        viewModelScope.launch {
            // Uses the space that is current when the coroutine runs. Any result of the call is
            // not read here.
            checkCurrentSpaceForUpdateUseCase(currentSpaceManager.currentSpace)
        }
    }

    private fun checkForDeferredDownloads() {
        viewModelScope.launch {
            // Deferred downloads are only checked on the first launch
            if (!AppStateUtil.isFirstLaunch(context)) return@launch
            // Only the success branch is handled below. Any other outcome leaves the state and the
            // event flow untouched.
            val result = checkForDeferredDownloadsUseCase.invoke()
            result.onSuccess {
                when (it) {
                    // No deferred download was found, so nothing is shown.
                    DeferredStatus.None -> Unit
                    is DeferredStatus.Download -> {
                        // Wait for the screen to collect, as events emitted with no collector are lost
                        _onOneOffEventFlow.subscriptionCount.first { count -> count > 0 }
                        _onOneOffEventFlow.emit(OneOffEvent.ShowDeferredDownload(it.uri))
                    }
                }
            }
        }
    }

    private fun initDefaultTab() {
        // A tab saved by onTabSelected wins. If no tab was saved, a space with downloaded guides
        // opens on MyGuides and any other space opens on FindGuides.
        val tab = defaultTab ?: if (doesCurrentSpaceHaveGuidesDownloadedUseCase()) {
            HomeTab.MyGuides
        } else {
            HomeTab.FindGuides
        }
        _uiState.value = _uiState.value.copy(selectedTab = tab)
    }

    fun onTabSelected(tab: HomeTab) {
        // Stored first so that a recreated ViewModel gets this tab back as defaultTab.
        savedStateHandle[KEY_DEFAULT_TAB] = tab
        _uiState.value = _uiState.value.copy(selectedTab = tab)
    }

    fun onSpaceSettingClicked() {
        // Emitting with no collector drops the event, because the flow keeps no replay or buffer.
        viewModelScope.launch {
            // The space is read when the coroutine runs, not when the click happened.
            _onOneOffEventFlow.emit(OneOffEvent.NavigateToSpaceSettings(currentSpaceManager.currentSpace))
        }
    }

    fun onSpaceDrawerToggleClicked() {
        viewModelScope.launch {
            _onOneOffEventFlow.emit(OneOffEvent.OpenDrawer)
        }
    }

    internal fun onAddSpaceClicked() {
        viewModelScope.launch {
            _onOneOffEventFlow.emit(OneOffEvent.NavigateToAddSpace)
        }
    }

    internal fun onSpaceClicked(space: Space) {
        viewModelScope.launch {
            _onOneOffEventFlow.emit(OneOffEvent.NavigateToSwitchSpace(space))
        }
    }

    fun onRequestLocationClicked() {
        viewModelScope.launch {
            _onOneOffEventFlow.emit(OneOffEvent.RequestLocation)
        }
    }

    fun onSnackbarMessage(@StringRes messageResId: Int) {
        viewModelScope.launch {
            _onOneOffEventFlow.emit(OneOffEvent.ShowSnackbarMessage(messageResId))
        }
    }

    fun onLocationNotAccessible() {
        viewModelScope.launch {
            // Marks location as unavailable, which replaces any earlier fetched location.
            _uiState.value = _uiState.value.copy(
                location = LocationUiState.LocationNotAccessible
            )
        }
    }

    fun onLastLocationFetched(location: Location) {
        // Replaces the location state with the fetched location, whatever state it held before.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                location = LocationUiState.LocationFetched(location)
            )
        }
    }

    private fun refreshPassphraseTabEnabled() {
        viewModelScope.launch {
            // Until this returns, the state keeps its default of true.
            val isEnabled = getIsPassphraseTabEnabledUseCase()
            _uiState.value = _uiState.value.copy(
                isPassphraseTabEnabled = isEnabled
            )
        }
    }

    private fun refreshSpaceDrawer() {
        viewModelScope.launch {
            // The method references let each drawer item call back into this ViewModel. A tap then
            // becomes a NavigateToSwitchSpace or NavigateToAddSpace event.
            val items = getSpacesDrawerItemsUseCase(
                ::onSpaceClicked,
                ::onAddSpaceClicked
            )
            _uiState.value = _uiState.value.copy(spaceDrawerItems = items)
        }
    }

    /**
     * currentSpace and homeToolbarInfo have no defaults, so every instance needs them; the initial
     * value at construction supplies both.
     */
    data class HomeUiState(
        val isPassphraseTabEnabled: Boolean = true,
        val selectedTab: HomeTab = HomeTab.FindGuides,
        val theme: AppTheme? = null,
        val location: LocationUiState = LocationUiState.NotInitialized,
        val spaceDrawerItems: List<SpaceDrawerListItem> = emptyList(),
        val currentSpace: Space,
        val homeToolbarInfo: HomeToolbarInfo,
        val notificationBadgeNumbers: NotificationBadgeNumbers? = null
    )

    /**
     * The state stays NotInitialized until onLocationNotAccessible or onLastLocationFetched runs.
     */
    sealed class LocationUiState {
        data object NotInitialized : LocationUiState()
        data object LocationNotAccessible : LocationUiState()
        data class LocationFetched(val location: Location) : LocationUiState()
    }

    /**
     * Each event is delivered once to collectors that are present at emit time and is not part of
     * HomeUiState.
     */
    sealed class OneOffEvent {
        data object RequestLocation : OneOffEvent()
        data class ShowSnackbarMessage(@StringRes val messageResId: Int) : OneOffEvent()
        data object OpenDrawer : OneOffEvent()
        data object NavigateToAddSpace : OneOffEvent()
        data class NavigateToSpaceSettings(val currentSpace: Space): OneOffEvent()
        data class NavigateToSwitchSpace(val space: Space) : OneOffEvent()
        /**
         * Carries the uri from DeferredStatus.Download unchanged.
         */
        data class ShowDeferredDownload(val deferredDownloadUri: String) : OneOffEvent()
    }

    companion object {
        /**
         * onTabSelected writes this key and defaultTab reads it at construction.
         */
        const val KEY_DEFAULT_TAB = "defaultTab"
    }
}
