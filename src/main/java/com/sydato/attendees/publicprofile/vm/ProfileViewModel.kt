/*
 * Backs an attendee profile screen. It reads the profile's optional user, legacy id and account id
 * from saved state, builds a first UI state from them, and keeps that state in one StateFlow.
 * Login changes, connection-status updates and fetched profile details all write to that state.
 * Each user action runs in viewModelScope, raises isLoading, calls one use case and reports the
 * outcome through one-shot SharedFlows for success, error, login prompts, confirmation dialogs and
 * navigation. Removing a connection and cancelling a request take two calls: a Clicked method
 * emits a confirmation event carrying the id, and the matching Confirmed method performs the
 * action.
 */
package com.sydato.attendees.publicprofile.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.attendees.domain.AcceptConnectRequestUseCase
import com.sydato.attendees.domain.DeclineConnectRequestUseCase
import com.sydato.attendees.publicprofile.data.RemoteProfileInterest
import com.sydato.attendees.publicprofile.domain.BlockUserUseCase
import com.sydato.attendees.publicprofile.domain.GetProfileConnectionStatusUseCase
import com.sydato.attendees.publicprofile.domain.GetProfileDetailsUseCase
import com.sydato.attendees.publicprofile.domain.RemoveConnectionUseCase
import com.sydato.attendees.publicprofile.domain.ReportUserUseCase
import com.sydato.attendees.publicprofile.domain.UnblockUserUseCase
import com.sydato.common.R
import com.sydato.models.User
import com.sydato.models.util.UserUtil
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import com.sydato.ui.component.filter.FilterItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * Every dependency comes in through the constructor. The status use case and context are internal
 * rather than private, so they can be reached from outside the class within the module.
 */
class ProfileViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val currentUserManager: CurrentUserManager,
    private val acceptConnectRequestUseCase: AcceptConnectRequestUseCase,
    private val declineConnectRequestUseCase: DeclineConnectRequestUseCase,
    private val cancelConnectRequestUseCase: DeclineConnectRequestUseCase,
    private val removeConnectionUseCase: RemoveConnectionUseCase,
    private val blockUserUseCase: BlockUserUseCase,
    private val unblockUserUseCase: UnblockUserUseCase,
    private val reportUserUseCase: ReportUserUseCase,
    private val getProfileDetailsUseCase: GetProfileDetailsUseCase,
    private val currentGuideManager: CurrentGuideManager,
    internal val getProfileConnectionStatusUseCase: GetProfileConnectionStatusUseCase,
    internal val context: Context
) : ViewModel() {

    /**
     * Holds the latest profile fetch. fetchProfileDetails cancels it before starting a new one, so
     * an older response can never overwrite a newer one.
     */
    private var job: Job? = null

    /**
     * The user may be absent; createDefaultProfileUiState then builds a state with no name or
     * contact fields.
     */
    private val user = savedStateHandle.get<User?>(SAVED_STATE_USER)
    /**
     * The legacy id and account id are required. The !! throws at construction if the navigation
     * arguments lack them, and the account id is accepted as any Number and narrowed to Int.
     */
    private val legacyUserId = savedStateHandle.get<String>(SAVED_STATE_LEGACY_USER_ID)!!
    internal val accountId = savedStateHandle.get<Number>(SAVED_STATE_ACCOUNT_ID)!!.toInt()
    /**
     * Computed once from the account id. It must be declared before _uiState, because the default
     * state reads it during property initialization; declared later, it would still read false at
     * that point.
     */
    internal val isCurrentUser: Boolean = currentUserManager.isCurrentUser(accountId)
    internal val _uiState = MutableStateFlow(createDefaultProfileUiState(user))
    val uiState = _uiState.asStateFlow()

    /**
     * These SharedFlows have no replay or buffer, so an event emitted while nothing collects is
     * dropped, and emit suspends until every active collector has taken it.
     */
    internal val _errorMessageFlow = MutableSharedFlow<Unit>()
    val errorMessageFlow = _errorMessageFlow.asSharedFlow()

    internal val _onSuccessMessageFlow = MutableSharedFlow<Unit>()
    val onSuccessMessageFlow = _onSuccessMessageFlow.asSharedFlow()

    private val _onLoginFlow = MutableSharedFlow<Unit>()
    val onLoginFlow = _onLoginFlow.asSharedFlow()

    /**
     * Carries the connection id so the confirmation dialog can hand it back to
     * onRemoveConnectionConfirmed.
     */
    private val _onConfirmRemoveConnectionFlow =
        MutableSharedFlow<ConfirmRemoveConnectionData>()
    val onConfirmRemoveConnectionFlow = _onConfirmRemoveConnectionFlow.asSharedFlow()

    private val _onConfirmReportFlow = MutableSharedFlow<Unit>()
    val onConfirmReportFlow = _onConfirmReportFlow.asSharedFlow()

    private val _onConfirmCancelConnectRequestFlow = MutableSharedFlow<ConfirmCancelConnectRequestData>()
    val onConfirmCancelConnectRequestFlow = _onConfirmCancelConnectRequestFlow.asSharedFlow()

    private val _onShouldSendMessageFlow = MutableSharedFlow<SendMessageUiState>()
    val onShouldSendMessageFlow = _onShouldSendMessageFlow.asSharedFlow()

    private val _onShouldCreateMeetingFlow = MutableSharedFlow<CreateMeetingUiState>()
    val onShouldCreateMeetingFlow = _onShouldCreateMeetingFlow.asSharedFlow()

    private val _openSendConnectRequestDialog = MutableSharedFlow<OpenSendConnectRequestDialog>()
    val openSendConnectRequestDialog = _openSendConnectRequestDialog.asSharedFlow()

    internal val _expandAppBarFlow = MutableSharedFlow<Unit>()
    val expandAppBarFlow = _expandAppBarFlow.asSharedFlow()

    /**
     * Starts as null, so the collector below leaves the initial state unchanged until the first
     * status arrives.
     */
    internal val connectionStatusFlow = MutableStateFlow<GetProfileConnectionStatus?>(null)

    /**
     * Runs after every property above is initialized, so both binders can already write to
     * _uiState.
     */
    init {
        bindCurrentUser()
        bindConnectionStatusFlow()
    }

    /**
     * A null status leaves isLoading untouched, so a reset to null does not end a loading state.
     * The status is the attendee's entry in the repository's caches, which the profile fetch and
     * each connect action update; every status sets the connection buttons from its type.
     */
    private fun bindConnectionStatusFlow() {
        viewModelScope.launch {
            connectionStatusFlow.collect { connectionStatus ->
                if (connectionStatus != null) {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                        .withConnectionType(connectionStatus.connectionType)
                }
            }
        }
        // The use case receives viewModelScope, which ties whatever it starts to this ViewModel's
        // lifetime. Each value it produces is mirrored into connectionStatusFlow.
        viewModelScope.launch {
            getProfileConnectionStatusUseCase(accountId, viewModelScope).collect { connectionStatusFlow.value = it }
        }
    }

    /**
     * Keeps isLoggedIn in step with the signed-in user: any non-null current user counts as logged
     * in, and each emission copies only that one flag into the state.
     */
    private fun bindCurrentUser() {
        viewModelScope.launch {
            currentUserManager.currentUserFlow.collect { currentUser ->
                _uiState.value = _uiState.value.copy(isLoggedIn = currentUser != null)
            }
        }
    }

    /**
     * With no user, only the current-user-dependent flags and the "you" callout are set, and
     * everything else keeps its default. With a user, the name is built by UserUtil.getName and
     * asserted non-null, so a null result throws. Company and job title are shown only when
     * non-empty; for example, a company of "" gives shouldShowCompany false. Contact info is shown
     * only on the current user's own profile.
     */
    private fun createDefaultProfileUiState(user: User?): ProfileUIState {
        if (user == null) {
            val shouldSetNameMarginRightOnAvatar = isCurrentUser
            val shouldShowSettingsIcon = isCurrentUser
            val calloutText = if (isCurrentUser) context.getString(R.string.YOU) else null

            return ProfileUIState(
                shouldSetNameMarginRightOnAvatar = shouldSetNameMarginRightOnAvatar,
                shouldShowSettingsIcon = shouldShowSettingsIcon,
                shouldShowReportButton = !isCurrentUser,
                calloutText = calloutText,
                isCurrentUser = isCurrentUser
            )
        }

        val avatar = user.avatar
        val firstName = user.firstName
        val lastName = user.lastName
        val name = UserUtil.getName(context, firstName, lastName)
        val company = user.appProfile?.company
        val jobTitle = user.appProfile?.position
        val shouldSetNameMarginRightOnAvatar = isCurrentUser
        val shouldShowSettingsIcon = isCurrentUser
        // No guide connection is known yet at this point, so the callout can only be "you", "both
        // attending", "user is attending" or null.
        val calloutText = getCallOutText(name!!, null)
        val shouldShowContactInfo = isCurrentUser
        val email = user.appProfile?.contactEmail
        val website = user.appProfile?.website
        val twitterHandle = user.appProfile?.twitterSocialHandle
        val twitterUrl = user.appProfile?.twitterSocialUrl
        val linkedinUrl = user.appProfile?.linkedinSocialUrl
        val linkedinHandle = user.appProfile?.linkedinSocialHandle
        val facebookHandle = user.appProfile?.facebookSocialHandle
        val facebookUrl = user.appProfile?.facebookSocialHandle
        val phoneNumber = user.phoneNumber
        val shouldShowCompany = !company.isNullOrEmpty()
        val shouldShowJobTitle = !jobTitle.isNullOrEmpty()

        return ProfileUIState(
            shouldSetNameMarginRightOnAvatar = shouldSetNameMarginRightOnAvatar,
            shouldShowSettingsIcon = shouldShowSettingsIcon,
            shouldShowReportButton = !isCurrentUser,
            name = name,
            avatarUrl = avatar,
            firstName = firstName,
            lastName = lastName,
            company = company,
            jobTitle = jobTitle,
            shouldShowCompany = shouldShowCompany,
            shouldShowJobTitle = shouldShowJobTitle,
            calloutText = calloutText,
            shouldShowContactInfo = shouldShowContactInfo,
            email = email,
            website = website,
            twitterHandle = twitterHandle,
            twitterUrl = twitterUrl,
            linkedinUrl = linkedinUrl,
            linkedinHandle = linkedinHandle,
            facebookHandle = facebookHandle,
            facebookUrl = facebookUrl,
            phoneNumber = phoneNumber,
            isCurrentUser = isCurrentUser
        )
    }

    /**
     * Checks the cases in order and the first match wins. Example: another user, logged in,
     * guideConnectedThrough "Expo" gives FIRST_CONNECTED_VIA with "Expo". The same case with
     * guideConnectedThrough null or "" and a current guide named "Expo" gives
     * YOURE_BOTH_ATTENDING. Logged out with that guide gives USER_IS_ATTENDING with the name and
     * "Expo". Logged out with no guide gives null.
     */
    internal fun getCallOutText(name: String, guideConnectedThrough: String?): String? {
        val isLoggedIn = currentUserManager.isLoggedIn
        val currentGuide = currentGuideManager.getCurrentGuide()
        val currentGuideName = currentGuide?.name

        return if (isCurrentUser) {
            context.getString(R.string.YOU)
        } else if (isLoggedIn && !guideConnectedThrough.isNullOrEmpty()) {
            context.getString(
                R.string.FIRST_CONNECTED_VIA,
                guideConnectedThrough
            )
        } else if (isLoggedIn && currentGuideName != null) {
            context.getString(R.string.YOURE_BOTH_ATTENDING, currentGuideName)
        } else if (currentGuideName != null) {
            context.getString(R.string.USER_IS_ATTENDING, name, currentGuideName)
        } else null
    }

    fun fetchProfileDetails() {
        job?.cancel()
        job = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            Timber.d("fetchProfileDetails")

            // Needs a current guide with a product identifier. If either is missing, the !! throws
            // inside the launched coroutine.
            val productIdentifier = currentGuideManager.currentGuide!!.productIdentifier!!
            getProfileDetailsUseCase(
                accountId,
                productIdentifier
            )
                .onSuccess {
                    // The whole state is replaced with the one built from the response rather than
                    // copied field by field, and isLoading is forced off. The app bar expands only
                    // after a successful load.
                    _uiState.value = profileDetailsUiState(it).copy(isLoading = false)
                    _expandAppBarFlow.emit(Unit)
                }
                .onError {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    _errorMessageFlow.emit(Unit)
                }
        }
    }


    /**
     * Does nothing, not even raising isLoading, when the state holds no pending invitation.
     */
    fun onAcceptInviteClicked() {
        viewModelScope.launch {
            val invitationId = uiState.value.invitationUiState?.invitationId ?: return@launch
            _uiState.value = _uiState.value.copy(isLoading = true)

            // Passes "profile_view" as the source of the acceptance, the same value
            // onAddConnectionClicked puts in its dialog data.
            acceptConnectRequestUseCase(
                accountId,
                legacyUserId,
                invitationId,
                "profile_view"
            )
                .onSuccess {
                    _onSuccessMessageFlow.emit(Unit)
                    fetchProfileDetails()
                }
                .onError { _errorMessageFlow.emit(Unit) }

            // Runs after either outcome, because onSuccess and onError only add side effects and
            // do not end the coroutine.
            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    /**
     * Logged-out users get a login prompt instead of the dialog. The dialog is also skipped if no
     * first name is known yet, since the elvis return happens before anything is emitted.
     */
    fun onAddConnectionClicked() {
        viewModelScope.launch {
            if (!currentUserManager.isLoggedIn) {
                _onLoginFlow.emit(Unit)
                return@launch
            }

            _openSendConnectRequestDialog.emit(
                OpenSendConnectRequestDialog(
                    firstName = _uiState.value.firstName ?: return@launch,
                    lastName = _uiState.value.lastName,
                    avatarUrl = _uiState.value.avatarUrl,
                    legacyUserId = legacyUserId,
                    connectionMethod = "profile_view"
                )
            )
        }
    }

    /**
     * Requires login like adding a connection. On success, the profile is re-fetched so the block
     * ids in the state reflect the change.
     */
    fun onBlockClicked() {
        viewModelScope.launch {
            if (!currentUserManager.isLoggedIn) {
                _onLoginFlow.emit(Unit)
                return@launch
            }

            _uiState.value = _uiState.value.copy(isLoading = true)

            blockUserUseCase(accountId)
                .onSuccess {
                    _onSuccessMessageFlow.emit(Unit)
                    fetchProfileDetails()
                }
                .onError { _errorMessageFlow.emit(Unit) }

            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    /**
     * Second step of cancelling a sent request, taking the id that
     * onCancelConnectionRequestClicked put into its confirmation event. It calls the use case with
     * the account id and invitation id, the same call shape decline uses.
     */
    fun onCancelConnectRequestConfirmed(invitationId: Long) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            cancelConnectRequestUseCase(accountId, invitationId)
                .onSuccess {
                    _onSuccessMessageFlow.emit(Unit)
                    fetchProfileDetails()
                }
                .onError { _errorMessageFlow.emit(Unit) }

            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    /**
     * Only asks for confirmation; nothing is cancelled until onCancelConnectRequestConfirmed is
     * called.
     */
    fun onCancelConnectionRequestClicked() {
        viewModelScope.launch {
            val invitationId =
                uiState.value.invitationUiState?.invitationId ?: return@launch
            _onConfirmCancelConnectRequestFlow.emit(
                ConfirmCancelConnectRequestData(invitationId)
            )
        }
    }

    /**
     * Emits nothing when there is no current guide id, since the meeting screen needs both the
     * user and the guide.
     */
    fun onCreateMeetingClicked() {
        viewModelScope.launch {
            val guideId = currentGuideManager.currentGuideIdAsLong ?: return@launch

            _onShouldCreateMeetingFlow.emit(
                CreateMeetingUiState(
                    userId = accountId,
                    guideId = guideId
                )
            )
        }
    }

    /**
     * Needs a pending invitation like accepting does; without one, nothing is shown or sent.
     */
    fun onDeclineInviteClicked() {
        viewModelScope.launch {
            val invitationId =
                uiState.value.invitationUiState?.invitationId ?: return@launch
            _uiState.value = _uiState.value.copy(isLoading = true)

            declineConnectRequestUseCase(accountId, invitationId)
                .onSuccess {
                    _onSuccessMessageFlow.emit(Unit)
                    fetchProfileDetails()
                }
                .onError { _errorMessageFlow.emit(Unit) }

            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    /**
     * Uses the connection id from the current state. A profile without a connection emits no
     * confirmation event.
     */
    fun onRemoveConnectionClicked() {
        viewModelScope.launch {
            val connectionId = uiState.value.connectionId ?: return@launch
            _onConfirmRemoveConnectionFlow.emit(
                ConfirmRemoveConnectionData(connectionId)
            )
        }
    }

    /**
     * Second step of removal. On success, the profile is re-fetched so the connection buttons
     * update.
     */
    fun onRemoveConnectionConfirmed(connectionId: Long) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            removeConnectionUseCase(connectionId, accountId)
                .onSuccess {
                    _onSuccessMessageFlow.emit(Unit)
                    fetchProfileDetails()
                }
                .onError { _errorMessageFlow.emit(Unit) }

            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    /**
     * Only asks for confirmation after the login check; the report itself is sent by
     * onReportUserConfirmed.
     */
    fun onReportUserClicked() {
        viewModelScope.launch {
            if (!currentUserManager.isLoggedIn) {
                _onLoginFlow.emit(Unit)
                return@launch
            }

            _onConfirmReportFlow.emit(Unit)
        }
    }

    fun onReportUserConfirmed() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            // Unlike the other actions, a successful report does not re-fetch the profile, so the
            // state is left unchanged apart from isLoading.
            reportUserUseCase(accountId)
                .onSuccess { _onSuccessMessageFlow.emit(Unit) }
                .onError { _errorMessageFlow.emit(Unit) }

            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    /**
     * Needs the current guide id, like onCreateMeetingClicked, and emits nothing without it.
     */
    fun onSendMessageClicked() {
        viewModelScope.launch {
            val guideId = currentGuideManager.currentGuideIdAsLong ?: return@launch

            _onShouldSendMessageFlow.emit(
                SendMessageUiState(
                    userId = accountId,
                    guideId = guideId
                )
            )
        }
    }

    fun onUnblockClicked() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            // Unblocking needs the block id the current user created, which comes from the last
            // state built from profile details.
            val blockIdByCurrentUser =
                uiState.value.blockIdByCurrentUser ?: return@launch

            unblockUserUseCase(
                accountId,
                blockIdByCurrentUser
            )
                .onSuccess {
                    _onSuccessMessageFlow.emit(Unit)
                    fetchProfileDetails()
                }
                .onError { _errorMessageFlow.emit(Unit) }

            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    data class SendMessageUiState(
        val userId: Int,
        val guideId: Long,
    )

    data class CreateMeetingUiState(
        val userId: Int,
        val guideId: Long,
    )

    data class InvitationUiState(val invitationId: Long)

    /**
     * The whole screen state. Only the two layout flags and isCurrentUser have no default, so
     * every other field starts empty, hidden or false until filled in.
     */
    data class ProfileUIState(
        val shouldSetNameMarginRightOnAvatar: Boolean,
        val shouldShowSettingsIcon: Boolean,
        val isConnected: Boolean = false,
        val isLoading: Boolean = false,
        val shouldShowReceivedInviteContainer: Boolean = false,
        val shouldShowSendMessageButton: Boolean = false,
        val shouldShowRemoveConnectionButton: Boolean = false,
        val shouldShowAddConnectButton: Boolean = false,
        val shouldShowCancelConnectButton: Boolean = false,
        val shouldShowConnectPrompt: Boolean = false,
        val shouldShowCreateMeetingButton: Boolean = false,
        val shouldShowReportButton: Boolean = false,
        val name: String? = null,
        val avatarUrl: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val company: String? = null,
        val jobTitle: String? = null,
        val shouldShowCompany: Boolean = false,
        val shouldShowJobTitle: Boolean = false,
        val interests: List<ProfileInterest> = emptyList(),
        val invitationUiState: InvitationUiState? = null,
        val calloutText: String? = null,
        val shouldShowFacebook: Boolean = false,
        val shouldShowTwitter: Boolean = false,
        val shouldShowLinkedIn: Boolean = false,
        val shouldShowSocialContainer: Boolean = false,
        val shouldShowContactInfo: Boolean = false,
        val email: String? = null,
        val website: String? = null,
        val twitterHandle: String? = null,
        val twitterUrl: String? = null,
        val linkedinUrl: String? = null,
        val linkedinHandle: String? = null,
        val facebookHandle: String? = null,
        val facebookUrl: String? = null,
        val phoneNumber: String? = null,
        val connectionId: Long? = null,
        val blockIdByOtherUser: Int? = null,
        val blockIdByCurrentUser: Int? = null,
        val isCurrentUser: Boolean,
        val isLoggedIn: Boolean = false,
        val connectMessage: String? = null,
    ) {
        // Computed once when each instance is built. copy builds a new instance, so the value
        // still follows later changes. Example: for another user with blockIdByOtherUser 5, this
        // is true; on one's own profile it is always false.
        val shouldDisableActionButtons: Boolean =
            !isCurrentUser && (blockIdByOtherUser != null || blockIdByCurrentUser != null)

        // && binds tighter than ||. A logged-out viewer therefore always sees the block button,
        // even on their own profile. A logged-in viewer sees it only on another user's profile
        // that they have not blocked.
        val shouldShowBlockButton: Boolean
            get() = !isLoggedIn || blockIdByCurrentUser == null && !isCurrentUser

        // Shown exactly when the current user has blocked this other user, so it excludes the
        // logged-in case of shouldShowBlockButton.
        val shouldShowUnblockButton: Boolean
            get() = blockIdByCurrentUser != null && !isCurrentUser
    }

    data class OpenSendConnectRequestDialog(
        val firstName: String,
        val lastName: String?,
        val avatarUrl: String?,
        val legacyUserId: String,
        val connectionMethod: String
    )

    data class ConfirmRemoveConnectionData(val connectionId: Long)

    data class ConfirmCancelConnectRequestData(val invitationId: Long)

    /**
     * The first three constants are the SavedStateHandle keys read at construction, and they must
     * match the keys the caller puts into the navigation arguments.
     */
    companion object {

        const val SAVED_STATE_USER = "user"
        const val SAVED_STATE_LEGACY_USER_ID = "legacyUserId"
        const val SAVED_STATE_ACCOUNT_ID = "accountId"
        /**
         * The single color every ProfileInterest reports, so all interests look the same.
         */
        const val PROFILE_INTEREST_COLOR = "#ff000000"
    }

    /**
     * Adapts a remote interest to FilterItem, taking its title and id from the remote name and id.
     */
    data class ProfileInterest(val interest: RemoteProfileInterest) : FilterItem {
        override val colorHexValue: String = PROFILE_INTEREST_COLOR
        override val title: String = interest.name
        override val id: Long = interest.id
    }
}
