/*
 * Backs the profile screen for one account: it builds a first ProfileUIState from the account id
 * and the optional User in saved state, then refreshes it from the profile-details use case and
 * runs the connect, invite, block and report actions. All visible state lives in one
 * MutableStateFlow, and every coroutine updates it by copying the current value and changing only
 * the fields it names. One-shot events for navigation, dialogs and messages go out through
 * separate MutableSharedFlows with no replay, so an event emitted while nothing collects is lost.
 * Actions that need an account check isLoggedIn first and emit onLoginFlow instead. Remove, cancel
 * and report first emit a confirm event, and the matching ...Confirmed method does the call.
 */
package com.sydato.android.feature.publicprofile.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.feature.attendee.domain.AcceptConnectRequestUseCase
import com.sydato.android.feature.attendee.domain.DeclineConnectRequestUseCase
import com.sydato.android.feature.publicprofile.domain.BlockUserUseCase
import com.sydato.android.feature.publicprofile.domain.GetProfileConnectionStatusUseCase
import com.sydato.android.feature.publicprofile.domain.GetProfileDetailsUseCase
import com.sydato.android.feature.publicprofile.domain.RemoveConnectionUseCase
import com.sydato.android.feature.publicprofile.domain.ReportUserUseCase
import com.sydato.android.feature.publicprofile.domain.UnblockUserUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import com.sydato.attendees.data.RemoteProfileInterest
import com.sydato.common.R
import com.sydato.models.User
import com.sydato.models.util.UserUtil
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import com.sydato.ui.component.filter.FilterItem
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt supplies every constructor argument. savedStateHandle is only read during construction, for
 * the account id and the optional User below.
 */
@HiltViewModel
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
    private val getProfileConnectionStatusUseCase: GetProfileConnectionStatusUseCase,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * The two SAVED_STATE keys must match the argument names the caller puts into the
     * SavedStateHandle. PROFILE_INTEREST_COLOR is the one color that every ProfileInterest
     * reports.
     */
    companion object {
        const val SAVED_STATE_USER = "user"
        const val SAVED_STATE_ACCOUNT_ID = "accountId"
        const val PROFILE_INTEREST_COLOR = "#ff000000"
    }

    /**
     * An immutable snapshot of the screen. Only shouldSetNameMarginRightOnAvatar,
     * shouldShowSettingsIcon and isCurrentUser have no default, so every construction must decide
     * them.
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
        val position: String? = null,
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
        // This is stored at construction rather than being a getter, yet it stays current because
        // every update goes through copy(), which builds a new instance. Example: another user
        // with blockIdByOtherUser 7 gives true. On your own profile it is always false.
        val shouldDisableActionButtons: Boolean =
            !isCurrentUser && (blockIdByOtherUser != null || blockIdByCurrentUser != null)

        // Logged out, the block button always shows, and onBlockClicked then redirects to login.
        // Logged in, it shows only on someone else's profile that you have not blocked.
        val shouldShowBlockButton get() = !isLoggedIn || (blockIdByCurrentUser == null && !isCurrentUser)
        // While logged in, this is always the opposite of shouldShowBlockButton on another user's
        // profile, because both test blockIdByCurrentUser with opposite conditions.
        val shouldShowUnblockButton get() = blockIdByCurrentUser != null && !isCurrentUser
    }


    /**
     * The payload for the send-connect-request dialog, built only in onAddConnectionClicked.
     * firstName is non-null because that method gives up while the name is unknown.
     */
    data class OpenSendConnectRequestDialog(
        val firstName: String,
        val accountId: Long,
        val lastName: String?,
        val avatarUrl: String?,
        val connectionMethod: String
    )

    /**
     * Adapts RemoteProfileInterest to FilterItem. id and title are copied once, when the object is
     * built.
     */
    data class ProfileInterest(val interest: RemoteProfileInterest) : FilterItem {
        override val id: Long = interest.id
        override val title: String = interest.name
        override val colorHexValue: String = PROFILE_INTEREST_COLOR
    }

    data class InvitationUiState(val invitationId: Long)
    /**
     * userId is the viewed profile's accountId. guideId is null when no current guide is set.
     */
    data class SendMessageUiState(val userId: Int, val guideId: Long?)
    data class CreateMeetingUiState(val adhocGuest: AdhocGuest)

    /**
     * Carries the id through the confirm dialog, so that the UI can pass it back to
     * onRemoveConnectionConfirmed.
     */
    data class ConfirmRemoveConnectionData(val connectionId: Long)
    /**
     * Carries the invitation id through the confirm dialog to onCancelConnectRequestConfirmed.
     */
    data class ConfirmCancelConnectRequestData(val invitationId: Long)

    /**
     * Holds the running fetchProfileDetails coroutine, so a new fetch cancels the old one. Without
     * this, a slower earlier response could overwrite a newer one.
     */
    private var job: Job? = null

    /**
     * May be null. The first state then has no name or contact fields until fetchProfileDetails
     * succeeds.
     */
    private val user = savedStateHandle.get<User>(SAVED_STATE_USER)
    /**
     * Read as Number so either an Int or a Long argument works. If the key is missing,
     * construction throws on the !!.
     */
    private val accountId: Int = savedStateHandle.get<Number>(SAVED_STATE_ACCOUNT_ID)!!.toInt()
    /**
     * Both values are read once at construction, so a later login, logout or guide change does not
     * update isCurrentUser or currentGuide.
     */
    private val isCurrentUser = currentUserManager.isCurrentUser(accountId)
    private val currentGuide = currentGuideManager.getCurrentGuide()

    /**
     * Kotlin runs property initializers in declaration order. createDefaultProfileUiState reads
     * isCurrentUser and currentGuide, so those must stay declared above this line.
     */
    private val _uiState = MutableStateFlow(createDefaultProfileUiState(user))
    val uiState = _uiState.asStateFlow()

    /**
     * Each of these flows uses the default MutableSharedFlow, with no replay and no extra buffer.
     * emit waits for the screen's collectors, and drops the event if none is collecting.
     */
    private val _errorMessageFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val errorMessageFlow = _errorMessageFlow.asSharedFlow()

    private val _onSuccessMessageFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val onSuccessMessageFlow = _onSuccessMessageFlow.asSharedFlow()

    private val _onLoginFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val onLoginFlow = _onLoginFlow.asSharedFlow()

    private val _onConfirmRemoveConnectionFlow: MutableSharedFlow<ConfirmRemoveConnectionData> = MutableSharedFlow()
    val onConfirmRemoveConnectionFlow = _onConfirmRemoveConnectionFlow.asSharedFlow()

    private val _onConfirmReportFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val onConfirmReportFlow = _onConfirmReportFlow.asSharedFlow()

    private val _onConfirmCancelConnectRequestFlow: MutableSharedFlow<ConfirmCancelConnectRequestData> = MutableSharedFlow()
    val onConfirmCancelConnectRequestFlow = _onConfirmCancelConnectRequestFlow.asSharedFlow()

    private val _onShouldSendMessageFlow: MutableSharedFlow<SendMessageUiState> = MutableSharedFlow()
    val onShouldSendMessageFlow = _onShouldSendMessageFlow.asSharedFlow()

    private val _onShouldCreateMeetingFlow: MutableSharedFlow<CreateMeetingUiState> = MutableSharedFlow()
    val onShouldCreateMeetingFlow = _onShouldCreateMeetingFlow.asSharedFlow()

    private val _openSendConnectRequestDialog: MutableSharedFlow<OpenSendConnectRequestDialog> = MutableSharedFlow()
    val openSendConnectRequestDialog = _openSendConnectRequestDialog.asSharedFlow()

    private val _expandAppBarFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val expandAppBarFlow = _expandAppBarFlow.asSharedFlow()

    /**
     * Starts as null. The collector in bindConnectionStatusFlow reads null as not connected, not
     * loading and with no block ids.
     */
    private val connectionStatusFlow = MutableStateFlow<Resource<UserDetailsResponseEntity>?>(null)

    /**
     * Both collectors launch here in viewModelScope and run until the ViewModel is cleared. They
     * write to the same _uiState by copy, so each keeps the other's fields.
     */
    init {
        bindCurrentUser()
        bindConnectionStatusFlow()
    }

    /**
     * Maps each connection-status value onto the connection and block fields. isLoggedIn is read
     * again for every emission rather than cached.
     */
    private fun bindConnectionStatusFlow() {
        viewModelScope.launch {
            connectionStatusFlow.collect { connectionStatusResponse ->
                val blockIdOthers = connectionStatusResponse?.resource?.user?.blockIdOthers
                val blockIdMy = connectionStatusResponse?.resource?.user?.blockIdMy
                val isConnected = connectionStatusResponse?.resource?.user?.connected ?: false
                val invitation = connectionStatusResponse?.resource?.invitation
                val connectionId = connectionStatusResponse?.resource?.user?.connectId
                val isLoggedIn = currentUserManager.isLoggedIn()
                // Loading shows only while the resource reports LOADING. A null value or any other
                // status clears it.
                val isLoading = (connectionStatusResponse?.status == Resource.Status.LOADING)
                // A pending invitation alone is enough to show Send message, even before the users
                // are connected.
                val shouldShowSendMessageButton = (invitation != null) || isConnected
                // Also needs a connectMessage already in state, so the prompt stays hidden while
                // connectMessage is null.
                val shouldShowConnectPrompt = run {
                    invitation == null &&
                            !isCurrentUser &&
                            !isConnected &&
                            uiState.value.connectMessage != null
                }

                _uiState.value = _uiState.value.copy(
                    shouldShowSendMessageButton = shouldShowSendMessageButton,
                    shouldShowConnectPrompt = shouldShowConnectPrompt,
                    blockIdByOtherUser = blockIdOthers,
                    blockIdByCurrentUser = blockIdMy,
                    isConnected = isConnected,
                    isLoading = isLoading,
                    isLoggedIn = isLoggedIn,
                    connectionId = connectionId,
                )
            }
        }
    }

    /**
     * Recomputes the callout each time the logged-in user changes. The name passed is the current
     * user's name, and getCallOutText uses it only in its is-attending branch.
     */
    private fun bindCurrentUser() {
        viewModelScope.launch {
            currentUserManager.currentUserFlow.collect { currentUser ->
                val name = UserUtil.getName(
                    context,
                    currentUser?.firstName,
                    currentUser?.lastName
                )

                // With guideConnectedThrough null, only the YOU, both-attending and is-attending
                // branches of getCallOutText can apply.
                val calloutText = getCallOutText(name, null)

                _uiState.value = uiState.value.copy(
                    calloutText = calloutText,
                )
            }
        }
    }

    /**
     * Builds the state shown before any network call. Settings icon, avatar margin and report
     * button depend only on whether this is your own profile.
     */
    private fun createDefaultProfileUiState(user: User?): ProfileUIState {
        // With no User passed, only your own profile gets a callout ("YOU"). Everyone else gets
        // none until fetchProfileDetails succeeds.
        if (user == null) {
            return ProfileUIState(
                calloutText = if (isCurrentUser) context.getString(R.string.YOU) else null,
                shouldShowSettingsIcon = isCurrentUser,
                shouldShowReportButton = isCurrentUser.not(),
                shouldSetNameMarginRightOnAvatar = isCurrentUser,
                isCurrentUser = isCurrentUser,
            )
        }

        // The !! requires UserUtil.getName to return a name for any User passed in saved state.
        val fullName = UserUtil.getName(context, user.firstName, user.lastName)!!

        // Company and job title show only when non-empty, and contact info only on your own
        // profile.
        return ProfileUIState(
            name = fullName,
            calloutText = getCallOutText(fullName, null),
            avatarUrl = user.avatar,
            firstName = user.firstName,
            lastName = user.lastName,
            company = user.appProfile?.company,
            position = user.appProfile?.position,
            shouldShowCompany = !user.appProfile?.company.isNullOrEmpty(),
            shouldShowJobTitle = !user.appProfile?.position.isNullOrEmpty(),
            shouldShowContactInfo = isCurrentUser,
            email = user.appProfile?.contactEmail,
            website = user.appProfile?.website,
            twitterHandle = user.appProfile?.twitterSocialHandle,
            twitterUrl = user.appProfile?.twitterSocialUrl,
            linkedinUrl = user.appProfile?.linkedinSocialUrl,
            linkedinHandle = user.appProfile?.linkedinSocialHandle,
            facebookHandle = user.appProfile?.facebookSocialHandle,
            facebookUrl = user.appProfile?.facebookSocialHandle,
            phoneNumber = user.phoneNumber,
            shouldShowSettingsIcon = isCurrentUser,
            shouldShowReportButton = isCurrentUser.not(),
            shouldSetNameMarginRightOnAvatar = isCurrentUser,
            isCurrentUser = isCurrentUser,
        )
    }

    /**
     * Picks the first rule that matches: own profile; logged in and connected via a guide name;
     * logged in with a current guide; a current guide while logged out; otherwise null. Example:
     * another user, logged out, current guide present gives USER_IS_ATTENDING with the name and
     * the guide name.
     */
    private fun getCallOutText(
        name: String,
        guideConnectedThrough: String?,
    ): String? = run {
        // Null collapses to an empty string, so one isNotEmpty check covers both null and empty.
        val validName = guideConnectedThrough ?: ""
        val isLoggedIn = currentUserManager.isLoggedIn()
        val guideName = currentGuide?.name

        when {
            isCurrentUser -> context.getString(R.string.YOU)
            isLoggedIn && validName.isNotEmpty() -> context.getString(
                R.string.FIRST_CONNECTED_VIA,
                validName
            )
            isLoggedIn && guideName != null -> context.getString(
                R.string.YOURE_BOTH_ATTENDING,
                guideName
            )
            guideName != null -> context.getString(
                R.string.USER_IS_ATTENDING,
                name,
                guideName
            )
            else -> null
        }
    }

    /**
     * Loads full details for accountId, scoped to the current guide's id and product identifier
     * when a guide is set. On success it replaces the profile fields and derives the button flags.
     * On error it clears loading and emits an error event.
     */
    fun fetchProfileDetails() {

        // Cancelling before relaunching keeps only one fetch writing to the state.
        job?.cancel()

        job = viewModelScope.launch {

            _uiState.value = _uiState.value.copy(isLoading = true)
            Timber.d("fetchProfileDetails")

            getProfileDetailsUseCase(
                accountId = accountId,
                guideId = currentGuide?.guideId,
                source = currentGuide?.productIdentifier
            )
                .onSuccess {
                    val fullName = UserUtil.getName(context, it.firstName, it.lastName)
                    // If either name part is blank, the callout is set to null instead of calling
                    // getCallOutText.
                    val isUserNull = it.firstName.isBlank() || it.lastName.isBlank()

                    // Example flags for another user who is invited and not connected: send
                    // message, cancel and the received-invite container show, and add and remove
                    // hide. Connected gives send and remove, with add hidden. A null isInvited
                    // counts as not invited for the add button. The connect prompt needs isInvited
                    // to be exactly false. Loading stays on only if status is 0 and it was already
                    // loading.
                    _uiState.value = _uiState.value.copy(
                        name = fullName,
                        calloutText = if (!isUserNull) getCallOutText(
                            fullName,
                            it.guideConnectedThrough
                        ) else null,
                        avatarUrl = it.profileImage,
                        firstName = it.firstName,
                        lastName = it.lastName,
                        company = it.company,
                        position = it.position,
                        shouldShowCompany = !it.company.isNullOrEmpty(),
                        shouldShowJobTitle = !it.position.isNullOrEmpty(),
                        shouldShowContactInfo = isCurrentUser,
                        email = it.email,
                        website = it.website,
                        twitterHandle = it.twitterHandle,
                        twitterUrl = it.twitterUrl,
                        linkedinUrl = it.linkedinUrl,
                        linkedinHandle = it.linkedinHandle,
                        facebookHandle = it.facebookHandle,
                        facebookUrl = it.facebookUrl,
                        phoneNumber = it.phone,
                        shouldShowSendMessageButton = (it.isInvited == true) || (it.isConnected == true),
                        shouldShowRemoveConnectionButton = isCurrentUser.not() && (it.isConnected == true),
                        shouldShowAddConnectButton = isCurrentUser.not() && (it.isConnected != true) && (it.isInvited != true),
                        shouldShowCancelConnectButton = (it.isInvited == true) && isCurrentUser.not(),
                        shouldShowConnectPrompt = (it.isInvited == false) && !isCurrentUser && !(it.isConnected
                            ?: false) && uiState.value.connectMessage != null,
                        shouldShowReceivedInviteContainer = (it.isInvited == true),
                        isConnected = it.isConnected ?: false,
                        isLoading = (it.status == 0) && uiState.value.isLoading,
                    )
                }
                .onError {
                    // Clears loading so the screen does not stay stuck, and leaves all earlier
                    // profile fields as they were.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                    )

                    _errorMessageFlow.emit(Unit)
                }
        }
    }

    /**
     * Needs a logged-in user. Otherwise it emits onLoginFlow and opens no dialog.
     */
    fun onAddConnectionClicked() {
        viewModelScope.launch {
            val isLoggedIn = currentUserManager.isLoggedIn()

            if (isLoggedIn.not()) {
                _onLoginFlow.emit(Unit)
                return@launch
            }

            // firstName comes from the saved-state User or from fetchProfileDetails. While it is
            // still null, the tap does nothing.
            _openSendConnectRequestDialog.emit(
                OpenSendConnectRequestDialog(
                    firstName = _uiState.value.firstName ?: return@launch,
                    accountId = accountId.toLong(),
                    lastName = _uiState.value.lastName,
                    avatarUrl = _uiState.value.avatarUrl,
                    connectionMethod = "profile_view",
                )
            )
        }
    }

    /**
     * Does nothing until invitationUiState holds an invitation. Otherwise it asks the UI to
     * confirm, passing the id.
     */
    fun onCancelConnectionRequestClicked() {
        viewModelScope.launch {
            val invitationUiState = uiState.value.invitationUiState ?: return@launch

            val invitationId = invitationUiState.invitationId

            _onConfirmCancelConnectRequestFlow.emit(ConfirmCancelConnectRequestData(invitationId))
        }
    }

    /**
     * Loading is set before the call and cleared after it, whichever way the call ends, because
     * the reset comes after both handlers. Success clears isConnected and hides the
     * received-invite container.
     */
    fun onCancelConnectRequestConfirmed(invitationId: Long) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                isLoading = true,
            )

            cancelConnectRequestUseCase(accountId = accountId, invitationId = invitationId)
                .onSuccess {
                    _uiState.value = _uiState.value.copy(
                        isConnected = false,
                        shouldShowReceivedInviteContainer = false,
                    )

                    _onSuccessMessageFlow.emit(Unit)
                }
                .onError {
                    _errorMessageFlow.emit(Unit)
                }

            _uiState.value = _uiState.value.copy(
                isLoading = false,
            )
        }
    }

    /**
     * Needs invitationUiState, like the cancel and decline actions. Success changes only
     * isConnected, so button flags set by fetchProfileDetails keep their values until the next
     * fetch.
     */
    fun onAcceptInviteClicked() {
        viewModelScope.launch {
            val invitationUiState = uiState.value.invitationUiState ?: return@launch

            val invitationId = invitationUiState.invitationId

            _uiState.value = _uiState.value.copy(isLoading = true)

            acceptConnectRequestUseCase(
                accountId = accountId,
                invitationId = invitationId,
                connectionMethod = "profile_view"
            )
                .onSuccess {
                    _uiState.value = _uiState.value.copy(
                        isConnected = true
                    )
                    _onSuccessMessageFlow.emit(Unit)
                }
                .onError {
                    _errorMessageFlow.emit(Unit)
                }

            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    /**
     * Success hides the received-invite container and leaves isConnected false. Loading is cleared
     * after either outcome.
     */
    fun onDeclineInviteClicked() {
        viewModelScope.launch {
            val invitationUiState = uiState.value.invitationUiState ?: return@launch

            val invitationId = invitationUiState.invitationId

            _uiState.value = _uiState.value.copy(isLoading = true)

            declineConnectRequestUseCase(accountId = accountId, invitationId = invitationId)
                .onSuccess {
                    _uiState.value = _uiState.value.copy(
                        isConnected = false,
                        shouldShowReceivedInviteContainer = false,
                    )
                    _onSuccessMessageFlow.emit(Unit)
                }
                .onError {
                    _errorMessageFlow.emit(Unit)
                }

            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    /**
     * connectionId is written only by the connection-status collector. While it is null, the tap
     * does nothing.
     */
    fun onRemoveConnectionClicked() {
        viewModelScope.launch {
            val connectionId = uiState.value.connectionId ?: return@launch

            _onConfirmRemoveConnectionFlow.emit(ConfirmRemoveConnectionData(connectionId))
        }
    }

    /**
     * The use case takes connectionId first and accountId second. Success marks the profile as not
     * connected and hides the invite container.
     */
    fun onRemoveConnectionConfirmed(connectionId: Long) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            removeConnectionUseCase(connectionId, accountId)
                .onSuccess {
                    _uiState.value = _uiState.value.copy(
                        isConnected = false,
                        shouldShowReceivedInviteContainer = false,
                    )
                    _onSuccessMessageFlow.emit(Unit)
                }
                .onError {
                    _errorMessageFlow.emit(Unit)
                }

            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    /**
     * Has no login check. The event carries the viewed account and the current guide id, which may
     * be null.
     */
    fun onSendMessageClicked() {
        viewModelScope.launch {
            val state = SendMessageUiState(
                userId = accountId,
                guideId = currentGuide?.guideId,
            )

            _onShouldSendMessageFlow.emit(state)
        }
    }

    /**
     * Builds the meeting guest from whatever profile fields are loaded. firstName falls back to an
     * empty string when it is not known yet.
     */
    fun onCreateMeetingClicked() {
        viewModelScope.launch {
            val state = CreateMeetingUiState(
                AdhocGuest(
                    userAccountId = accountId,
                    firstName = _uiState.value.firstName ?: "",
                    lastName = _uiState.value.lastName,
                    avatarUrl = _uiState.value.avatarUrl,
                    company = _uiState.value.company,
                    jobTitle = _uiState.value.position
                )
            )
            _onShouldCreateMeetingFlow.emit(state)
        }
    }

    /**
     * Logged-out users are sent to login. Otherwise the block call runs scoped to the current
     * guide id, which may be null, and loading wraps the call.
     */
    fun onBlockClicked() {
        viewModelScope.launch {
            val isLoggedIn = currentUserManager.isLoggedIn()

            if (!isLoggedIn) {
                _onLoginFlow.emit(Unit)
                return@launch
            }

            _uiState.value = _uiState.value.copy(isLoading = true)

            blockUserUseCase(accountId, currentGuide?.guideId)
                .onSuccess {
                    // The new blocklist entry's id turns shouldShowBlockButton off and
                    // shouldShowUnblockButton on, and is the id onUnblockClicked sends.
                    _uiState.value = _uiState.value.copy(blockIdByCurrentUser = it.blacklistId)
                    _onSuccessMessageFlow.emit(Unit)
                }
                .onError {
                    _errorMessageFlow.emit(Unit)
                }

            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    /**
     * The block id comes from onBlockClicked or from the connection-status collector. When there
     * is none, the coroutine returns without calling the use case.
     */
    fun onUnblockClicked() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            val blockId = uiState.value.blockIdByCurrentUser ?: return@launch

            unblockUserUseCase(accountId, blockId)
                .onSuccess {
                    // Clearing the id hides the unblock button and, while logged in on another
                    // user's profile, shows the block button again.
                    _uiState.value = _uiState.value.copy(blockIdByCurrentUser = null)
                    _onSuccessMessageFlow.emit(Unit)
                }
                .onError {
                    _errorMessageFlow.emit(Unit)
                }

            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    /**
     * Logged-out users are sent to login. Otherwise the UI is asked to confirm, and the actual
     * report happens in onReportUserConfirmed.
     */
    fun onReportUserClicked() {
        viewModelScope.launch {
            val isLoggedIn = currentUserManager.isLoggedIn()

            if (!isLoggedIn) {
                _onLoginFlow.emit(Unit)
                return@launch
            }

            _onConfirmReportFlow.emit(Unit)
        }
    }

    /**
     * Reports the viewed account under the current guide id. Apart from the success or error
     * event, only the loading flag changes.
     */
    fun onReportUserConfirmed() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            reportUserUseCase(accountId, currentGuide?.guideId)
                .onSuccess {
                    _onSuccessMessageFlow.emit(Unit)
                }
                .onError {
                    _errorMessageFlow.emit(Unit)
                }

            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }
}
