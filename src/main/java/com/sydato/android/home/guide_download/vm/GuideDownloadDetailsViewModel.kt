/*
 * Loads a guide's download details from either a redeem code or a guide id read from the saved
 * state, then turns the result into screen state and one-off navigation or dialog events.
 * fetchGuide runs once from init; when the fetch succeeds, directly or after invite validation,
 * showDetails stores the details and starts bindDownloadStatus. bindDownloadStatus keeps
 * rebuilding the download button, whose click callback leads to startDownload, cancelDownload or
 * checkIfSpaceSwitchNeededAndOpenGuide. Lasting screen state lives in a StateFlow, and transient
 * actions go out through a SharedFlow.
 */
package com.sydato.android.home.guide_download.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.home.guide_download.domain.CancelGuideDownloadUseCase
import com.sydato.android.home.guide_download.domain.CheckWhyGuideAccessRevokedUseCase
import com.sydato.android.home.guide_download.domain.GetGuideDetailsUseCase
import com.sydato.android.home.guide_download.domain.GetGuideDownloadRequestUseCase
import com.sydato.android.home.guide_download.domain.GuideAccessRevokedResponse
import com.sydato.android.home.guide_download.domain.GuideDetailsRequest
import com.sydato.android.home.guide_download.domain.GuideDetailsResponse
import com.sydato.android.home.guide_download.domain.GuideDownloadDetails
import com.sydato.android.home.guide_download.domain.StartDownloadGuideUseCase
import com.sydato.android.home.guide_download.domain.ValidateInviteOnlyGuideAccessUseCase
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.managers.CurrentSpaceManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GuideDownloadDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val currentSpaceManager: CurrentSpaceManager,
    private val getGuideDetailsUseCase: GetGuideDetailsUseCase,
    private val checkWhyGuideAccessRevokedUseCase: CheckWhyGuideAccessRevokedUseCase,
    private val startDownloadGuideUseCase: StartDownloadGuideUseCase,
    private val cancelGuideDownloadUseCase: CancelGuideDownloadUseCase,
    private val getGuideDownloadRequestUseCase: GetGuideDownloadRequestUseCase,
    private val validateInviteOnlyGuideAccessUseCase: ValidateInviteOnlyGuideAccessUseCase,
    private val currentUserManager: CurrentUserManager
) : ViewModel() {
    /**
     * When present, the redeem code takes precedence over guideId in fetchGuide.
     */
    private val redeemCode: String? = savedStateHandle[SAVED_STATE_HANDLE_REDEEM_CODE]
    private val guideId: Int? = savedStateHandle[SAVED_STATE_HANDLE_GUIDE_ID]
    private val downloadExtras: DownloadExtras? = savedStateHandle[SAVED_STATE_HANDLE_DOWNLOAD_EXTRAS]
    /**
     * Computed once at construction: the preferred space from the extras, otherwise the space
     * current at that moment. Later space changes do not alter it, which is what lets
     * checkIfSpaceSwitchNeededAndOpenGuide compare it against the live current space.
     */
    private val spaceUid = downloadExtras?.preferredSpace ?: currentSpaceManager.getCurrentSpace().uid

    /**
     * Every update copies the current value and replaces only the fields it names, so fields set
     * on other paths are kept.
     */
    private val _uiState = MutableStateFlow(DownloadGuideUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Created with no replay and no buffer, so an event emitted while nothing is collecting is not
     * kept for a later collector.
     */
    private val _oneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val oneOffEventFlow = _oneOffEventFlow.asSharedFlow()

    /**
     * Runs once per ViewModel instance, so a recreated screen that reuses this instance does not
     * fetch again.
     */
    init {
        fetchGuide()
    }

    /**
     * The collection lives until viewModelScope is cancelled, and each emission replaces the
     * button state.
     */
    private fun bindDownloadStatus(homeGuide: HomeGuide, downloadExtras: DownloadExtras) {
        viewModelScope.launch {
            getGuideDownloadRequestUseCase
                .invoke(homeGuide, downloadExtras)
                .collect { downloadRequest ->
                    // Maps the guide's current download request to the button shown in the details
                    val downloadStatus = when {
                        // A null request means no download exists, so the button offers to start
                        // one and shows the guide's bundle size.
                        downloadRequest == null -> DownloadButtonState.NotDownloaded(
                            bundleSize = homeGuide.bundleSize,
                            onButtonClick = ::startDownload
                        )
                        // A finished download turns the button into an open action that may first
                        // require switching space.
                        downloadRequest.isComplete -> DownloadButtonState.AlreadyDownloaded(
                            onButtonClick = ::checkIfSpaceSwitchNeededAndOpenGuide
                        )
                        else -> DownloadButtonState.Downloading(
                            downloadSize = downloadRequest.progress,
                            onButtonClick = { guide, _ -> cancelDownload(guide) }
                        )
                    }
                    // Only downloadStatus is replaced. An incomplete request with progress 0.4,
                    // for example, becomes Downloading(downloadSize = 0.4). The Downloading
                    // callback drops the extras argument because cancelDownload needs only the
                    // guide.
                    _uiState.value = _uiState.value.copy(downloadStatus = downloadStatus)
                }
        }
    }

    /**
     * Does not touch uiState; the button changes only when the flow collected in
     * bindDownloadStatus emits again.
     */
    private fun cancelDownload(homeGuide: HomeGuide) {
        viewModelScope.launch {
            cancelGuideDownloadUseCase.invoke(homeGuide)
        }
    }

    /**
     * The launch URI is built before the space check because both resulting events carry it.
     */
    private fun checkIfSpaceSwitchNeededAndOpenGuide(homeGuide: HomeGuide, downloadExtras: DownloadExtras) {
        viewModelScope.launch {
            val launchUri = getLaunchString(
                spaceUid = spaceUid,
                guideId = homeGuide.id,
                downloadExtras = downloadExtras
            )
            // For example, with preferred space "b" while "a" is current, the UI is asked to
            // switch to "b" and then open the URI; otherwise the guide opens directly.
            if (currentSpaceManager.getCurrentSpace().uid != spaceUid) {
                _oneOffEventFlow.emit(OneOffEvent.SwitchSpaceAndThenShowGuideDetails(spaceUid, launchUri))
            } else {
                _oneOffEventFlow.emit(OneOffEvent.OpenGuide(launchUri))
            }
        }
    }

    private fun fetchGuide() {
        viewModelScope.launch {
            // guideId must be in the saved state whenever no redeem code is, or the !! throws
            // inside this coroutine.
            val request = when (val redeemCode = redeemCode) {
                null -> {
                    _uiState.value = _uiState.value.copy(shouldHideDetails = false, isFetchingGuideDetails = true)
                    GuideDetailsRequest.GuideId(guideId!!)
                }

                else -> {
                    // On the redeem path the details stay hidden while loading, and the code is
                    // trimmed, so " AB12 " is sent as "AB12".
                    _uiState.value = _uiState.value.copy(shouldHideDetails = true, isFetchingGuideDetails = true)
                    GuideDetailsRequest.Redeem(redeemCode.trim())
                }
            }
            val response = getGuideDetailsUseCase.invoke(request, spaceUid, downloadExtras)
            // The loading flag is cleared before branching, whatever the outcome.
            _uiState.value = _uiState.value.copy(isFetchingGuideDetails = false)
            // Most failures hide the details and emit one event. GuideDetailsFetched shows them,
            // InviteFlowRequired defers the decision to a separate coroutine, and the SSO gate
            // emits a space switch without hiding anything.
            when (response) {
                GuideDetailsResponse.AppUpgradeRequired -> {
                    hideDownloadDetails()
                    _oneOffEventFlow.emit(OneOffEvent.ShowAppUpgradeRequiredDialog)
                }
                GuideDetailsResponse.ConnectionError -> {
                    hideDownloadDetails()
                    _oneOffEventFlow.emit(OneOffEvent.ShowCheckYourInternetConnectionWarning)
                }
                GuideDetailsResponse.GuideAccessRejected -> {
                    hideDownloadDetails()
                    // onGuideAccessRejected suspends, so its lookup runs inside this same
                    // coroutine after the details are hidden.
                    onGuideAccessRejected(request)
                }
                is GuideDetailsResponse.GuideDetailsFetched -> {
                    showDetails(response.details)
                }
                GuideDetailsResponse.InvalidRedeemCode -> {
                    hideDownloadDetails()
                    _oneOffEventFlow.emit(OneOffEvent.ShowInvalidRedeemCode)
                }
                is GuideDetailsResponse.InviteFlowRequired -> {
                    openIfHasInviteAccess(response.details)
                }
                GuideDetailsResponse.LoginRequired -> {
                    hideDownloadDetails()
                    _oneOffEventFlow.emit(OneOffEvent.ShowLoginRequiredDialog)
                }
                GuideDetailsResponse.RateLimitedError -> {
                    hideDownloadDetails()
                    _oneOffEventFlow.emit(OneOffEvent.ShowRateLimitDialog)
                }
                is GuideDetailsResponse.SpaceSwitchRequiredDueToSSOLoginGate -> {
                    // The launch URI here comes from the response's guide and extras rather than
                    // from this ViewModel's downloadExtras.
                    val event = OneOffEvent.SwitchSpaceAndThenShowGuideDetails(
                        spaceUid = spaceUid,
                        launchUri = getLaunchString(
                            spaceUid = spaceUid,
                            guideId = response.details.guide.id,
                            downloadExtras = response.details.downloadExtras
                        )
                    )
                    _oneOffEventFlow.emit(event)
                }
                GuideDetailsResponse.UnknownError -> {
                    hideDownloadDetails()
                    _oneOffEventFlow.emit(OneOffEvent.ShowUnknownErrorWarning)
                }
                is GuideDetailsResponse.PassphraseRequired -> {
                    hideDownloadDetails()
                    // The passphrase screen receives the space uid from the response, not the
                    // ViewModel's spaceUid.
                    _oneOffEventFlow.emit(OneOffEvent.NavigateToPassphrase(response.spaceUid))
                }
            }.exhaustive
        }
    }

    private fun getLaunchString(spaceUid: String, guideId: Int, downloadExtras: DownloadExtras) = when {
        downloadExtras.launchUri.isNullOrEmpty() -> "gb://space/$spaceUid/guide/$guideId"
        else -> downloadExtras.launchUri
    }

    /**
     * Only sets the flag; any downloadDetails already stored are left in place.
     */
    private fun hideDownloadDetails() {
        _uiState.value = _uiState.value.copy(shouldHideDetails = true)
    }

    /**
     * Asks why access was revoked, using the ViewModel's space uid.
     */
    private suspend fun onGuideAccessRejected(request: GuideDetailsRequest) {
        when (checkWhyGuideAccessRevokedUseCase.invoke(spaceUid)) {
            GuideAccessRevokedResponse.SSOLoginRequired -> {
                // SSO login navigation needs a guide id, so only GuideId requests can go there,
                // and redeem-code requests fall back to the unknown-error warning.
                when (request) {
                    is GuideDetailsRequest.GuideId -> {
                        _oneOffEventFlow.emit(
                            OneOffEvent.NavigateToSSOLogin(
                                spaceUid = spaceUid,
                                guideId = request.guideId
                            )
                        )
                    }
                    else -> {
                        _oneOffEventFlow.emit(OneOffEvent.ShowUnknownErrorWarning)
                    }
                }
            }
            GuideAccessRevokedResponse.UnknownError -> {
                _oneOffEventFlow.emit(OneOffEvent.ShowUnknownErrorWarning)
            }
        }.exhaustive
    }

    /**
     * Runs in its own coroutine, launched from fetchGuide's coroutine.
     */
    private fun openIfHasInviteAccess(details: GuideDownloadDetails) {
        viewModelScope.launch {
            val currentUser = currentUserManager.currentUser
            // With no signed-in user, no validation is attempted and the invite screen opens
            // straight away.
            if (currentUser == null) {
                _oneOffEventFlow.emit(
                    OneOffEvent.NavigateToInviteScreen(details)
                )
                return@launch
            }

            // A positive validation shows the details exactly as a normal fetch would; a negative
            // one sends the user to the invite screen with the same details.
            if (
                validateInviteOnlyGuideAccessUseCase.invoke(details.guide.id, currentUser)
            ) {
                showDetails(details)
            } else {
                _oneOffEventFlow.emit(
                    OneOffEvent.NavigateToInviteScreen(details)
                )
            }
        }
    }

    /**
     * The status binding starts first, but its first emission arrives asynchronously, so
     * downloadStatus can still be null right after the details become visible.
     */
    private fun showDetails(downloadDetails: GuideDownloadDetails) {
        bindDownloadStatus(downloadDetails.guide, downloadDetails.downloadExtras)
        _uiState.value = _uiState.value.copy(
            shouldHideDetails = false,
            downloadDetails = downloadDetails
        )
    }

    /**
     * Fires and forgets; progress and completion reach the UI only through the flow collected in
     * bindDownloadStatus.
     */
    private fun startDownload(homeGuide: HomeGuide, downloadExtras: DownloadExtras) {
        viewModelScope.launch {
            startDownloadGuideUseCase.invoke(homeGuide, downloadExtras)
        }
    }

    /**
     * shouldHideDetails and isFetchingGuideDetails are independent flags, and downloadDetails and
     * downloadStatus stay null until showDetails and the first status emission set them.
     */
    data class DownloadGuideUiState(
        val shouldHideDetails: Boolean = false,
        val isFetchingGuideDetails: Boolean = false,
        val downloadDetails: GuideDownloadDetails? = null,
        val downloadStatus: DownloadButtonState? = null
    )

    /**
     * Each state carries its own click handler, and the UI passes the guide and extras back to it,
     * so one button renders every state.
     */
    sealed class DownloadButtonState(open val onButtonClick: (HomeGuide, DownloadExtras) -> Unit) {
        data class Downloading(
            val downloadSize: Float,
            override val onButtonClick: (HomeGuide, DownloadExtras) -> Unit,
        ) : DownloadButtonState(onButtonClick)

        data class AlreadyDownloaded(
            override val onButtonClick: (HomeGuide, DownloadExtras) -> Unit
        ) : DownloadButtonState(onButtonClick)

        data class NotDownloaded(
            val bundleSize: Int,
            override val onButtonClick: (HomeGuide, DownloadExtras) -> Unit
        ) : DownloadButtonState(onButtonClick)
    }

    /**
     * Events meant to be handled once by the screen, such as dialogs, warnings and navigation, as
     * opposed to state held in uiState.
     */
    sealed class OneOffEvent {
        data object ShowCheckYourInternetConnectionWarning : OneOffEvent()
        data object ShowInvalidRedeemCode : OneOffEvent()
        data object ShowUnknownErrorWarning : OneOffEvent()
        data object ShowLoginRequiredDialog : OneOffEvent()
        data object ShowRateLimitDialog : OneOffEvent()
        data object ShowAppUpgradeRequiredDialog : OneOffEvent()
        data class NavigateToInviteScreen(val details: GuideDownloadDetails) : OneOffEvent()
        data class NavigateToSSOLogin(val spaceUid: String, val guideId: Int) : OneOffEvent()
        data class OpenGuide(val launchUri: String) : OneOffEvent()
        data class NavigateToPassphrase(val spaceUid: String) : OneOffEvent()
        data class SwitchSpaceAndThenShowGuideDetails(val spaceUid: String, val launchUri: String) : OneOffEvent()
    }

    /**
     * Keys read from SavedStateHandle in the constructor; the code that builds the navigation
     * arguments must use the same strings.
     */
    companion object {
        const val SAVED_STATE_HANDLE_REDEEM_CODE = "redeemCode"
        const val SAVED_STATE_HANDLE_GUIDE_ID = "guideId"
        const val SAVED_STATE_HANDLE_DOWNLOAD_EXTRAS = "downloadExtras"
    }
}
