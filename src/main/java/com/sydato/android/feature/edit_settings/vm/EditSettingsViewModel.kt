package com.sydato.android.feature.edit_settings.vm

import okhttp3.ResponseBody

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sydato.android.R
import com.sydato.android.feature.edit_settings.domain.DoesUserHaveGuidesThatRequireLoginUseCase
import com.sydato.android.feature.edit_settings.domain.GetIsGatedSSOClientUseCase
import com.sydato.android.feature.edit_settings.domain.GetSocialLinkingEnabledUseCase
import com.sydato.android.feature.edit_settings.domain.UpdateCurrentUserUseCase
import com.sydato.android.manager.AccountManager
import com.sydato.android.rest.api.parseLegacyErrorResponse
import com.sydato.common.di.IoDispatcher
import com.sydato.models.LegacyErrorResponse
import com.sydato.models.User
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import java.io.File

import javax.inject.Inject

@HiltViewModel
class EditSettingsViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val currentUserManager: CurrentUserManager,
    private val updateCurrentUserUseCase: UpdateCurrentUserUseCase,
    private val getIsGatedSSOClientUseCase: GetIsGatedSSOClientUseCase,
    private val getSocialLinkingEnabledUseCase: GetSocialLinkingEnabledUseCase,
    private val doesUserHaveGuidesThatRequireLoginUseCase: DoesUserHaveGuidesThatRequireLoginUseCase,
    private val accountManager: AccountManager,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val _uiState = MutableStateFlow(EditSettingsUiState())
    val uiState: StateFlow<EditSettingsUiState> = _uiState.asStateFlow()

    /**
     * These shared flows have no replay or buffer, so emit suspends until a collector takes the
     * event, and events emitted while nothing collects are not replayed later.
     */
    private val _errorMessageFlow = MutableSharedFlow<Int>()
    val errorMessageFlow: SharedFlow<Int> = _errorMessageFlow.asSharedFlow()

    private val _onSaveCompleteFlow = MutableSharedFlow<Unit>()
    val onSaveCompleteFlow: SharedFlow<Unit> = _onSaveCompleteFlow.asSharedFlow()

    private val _onShowLogoutWarningFlow = MutableSharedFlow<Unit>()
    val onShowLogoutWarningFlow: SharedFlow<Unit> = _onShowLogoutWarningFlow.asSharedFlow()

    private val _onLogoutFlow = MutableSharedFlow<LogoutResult>()
    val onLogoutFlow: SharedFlow<LogoutResult> = _onLogoutFlow.asSharedFlow()

    init {
        initCurrentUser()
    }

    /**
     * Checks if this view's fields are valid.
     *
     * @return true if all the fields in this view are valid, false if there are invalid fields.
     */
    private suspend fun areFieldsValid(): Boolean {
        // Checks run in a fixed order and stop at the first failure, so only one error message is
        // emitted per save attempt. A name error hides any phone, company, position, website or
        // email errors until it is fixed.
        val error = when {
            !accountManager.isValidName(
                uiState.value.firstName,
                uiState.value.lastName,
            ) -> accountManager.getInvalidNameStringResId(
                uiState.value.firstName,
                uiState.value.lastName,
            )

            !accountManager.validatePhoneNumber(uiState.value.phoneNumber) -> R.string.ENTER_VALID_PHONE_NUMBER
            !accountManager.validateCompany(uiState.value.company) -> R.string.ORGANIZATION_LENGTH
            !accountManager.validatePosition(uiState.value.position) -> R.string.ROLE_LENGTH
            !accountManager.validateWebsite(uiState.value.website) -> accountManager.getValidateWebsiteError(
                uiState.value.website,
            )

            !accountManager.validateEmailNotTooLongAndValid(uiState.value.contactEmail) -> accountManager.getValidateEmailError(
                uiState.value.contactEmail,
            )

            else -> null
        }

        // A non-null value is a string resource id. Validation fails exactly when an id is
        // emitted.
        error?.let {
            _errorMessageFlow.emit(error)
            return false
        }

        return true
    }

    private fun getSavedStateAvatarFile(): File? =
        savedStateHandle.get<File?>(AVATAR_FILE_KEY)

    /**
     * Translates a network error into the corresponding error to show to the user. If the error is
     * unauthorized and the account manager allows it, the user is logged out. This function can only
     * be called from a coroutine.
     *
     * @param networkError source network error
     */
    private suspend fun handleNetworkError(networkError: ResponseBody?) {
        // The unauthorized case emits the same message as every other error, and it is the only
        // case that may also log the user out, depending on the account manager.
        when (val error = parseLegacyErrorResponse(networkError)) {
            is LegacyErrorResponse.LegacyErrorNotAuthorized -> {
                _errorMessageFlow.emit(error.stringId)

                if (accountManager.shouldLogOutOnUnauthorizedError()) {
                    logoutUser()
                }
            }

            else -> _errorMessageFlow.emit(error.stringId)
        }
    }

    /**
     * Checks if the current user has any SAML providers.
     *
     * @param user User to check for SAML providers
     * @return true if the user has any SAML providers, false if the user doesn't have any SAML providers.
     */
    private fun hasSAMLProvider(user: User): Boolean {
        // Any account whose provider is not exactly "guidebook" counts as SAML, including unknown
        // providers. An empty account list returns false.
        for (account in user.userAccountList) {
            if (account.provider != "guidebook") {
                return true
            }
        }

        return false
    }

    /**
     * Initializes the edit account screen with the current user data. If the current user is null
     * the screen will not be updated with any values.
     */
    private fun initCurrentUser() {
        viewModelScope.launch {
            // With no current user the state keeps its defaults, so userId stays null and all
            // visibility flags stay false.
            currentUserManager.currentUser?.let { user ->
                val isGatedLogin = getIsGatedSSOClientUseCase()
                val shouldShowEmail = !isGatedLogin
                // The password field needs both conditions. A gated SSO client hides it even for
                // users with only "guidebook" accounts, and any non-"guidebook" provider hides it
                // even when email is shown.
                val shouldShowPassword = shouldShowEmail && !hasSAMLProvider(user)
                val socialLinkingEnabled = getSocialLinkingEnabledUseCase()

                // Copies the current value rather than building a fresh state, so edits made
                // before this load finishes are overwritten by the stored user values.
                val newState = _uiState.value.copy(
                    userId = user.id,
                    firstName = user.firstName,
                    lastName = user.lastName,
                    phoneNumber = user.phoneNumber,
                    company = user.appProfile?.company,
                    position = user.appProfile?.position,
                    website = user.appProfile?.website,
                    contactEmail = user.appProfile?.contactEmail,
                    twitterHandle = user.appProfile?.twitterSocialHandle,
                    facebookHandle = user.appProfile?.facebookSocialHandle,
                    linkedInHandle = user.appProfile?.linkedinSocialHandle,
                    shouldShowEmail = shouldShowEmail,
                    shouldShowPassword = shouldShowPassword,
                    email = user.email,
                    shouldShowSocialHandles = shouldShowEmail
                        && shouldShowPassword
                        && socialLinkingEnabled,
                    originalAvatarUrl = user.avatar,
                    newAvatarFile = getSavedStateAvatarFile(),
                    shouldShowSSOLoginOnLogout = isGatedLogin,
                )

                _uiState.value = newState
            }
        }
    }

    /**
     * Logs the current user out and notifies the view
     */
    private fun logoutUser() {

        // Logout runs on the IO dispatcher. The result takes shouldShowSSOLoginOnLogout from the
        // state as it is after logout finishes, and that flag is false until initCurrentUser has
        // loaded a user.
        viewModelScope.launch(ioDispatcher) {
            accountManager.logout()

            _onLogoutFlow.emit(LogoutResult(uiState.value.shouldShowSSOLoginOnLogout))
        }
    }

    /**
     * Occurs when the user confirms they want to log out
     */
    fun onLogoutConfirmed() {
        logoutUser()
    }

    /**
     * Called to update new first name into entered text
     */
    fun onFirstNameChanged(firstName: String? = null) {
        // Each change sets the state from a copy of the latest value. A null argument, which is
        // the default, clears the field.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(firstName = firstName)
        }
    }

    /**
     * Called to update new last name into entered text
     */
    fun onLastNameChanged(lastName: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(lastName = lastName)
        }
    }

    /**
     * Called to update new phone number into entered text
     */
    fun onPhoneNumberChanged(phoneNumber: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(phoneNumber = phoneNumber)
        }
    }

    /**
     * Called to update new company into entered text
     */
    fun onCompanyNameChanged(company: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(company = company)
        }
    }

    /**
     * Called to update new position into entered text
     */
    fun onPositionChanged(position: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(position = position)
        }
    }

    /**
     * Called to update new website into entered text
     */
    fun onWebsiteChanged(website: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(website = website)
        }
    }

    /**
     * Called to update new email into entered text
     */
    fun onContactEmailChanged(contactEmail: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(contactEmail = contactEmail)
        }
    }

    /**
     * Called to update new twitter handle into entered text
     */
    fun onTwitterHandleChanged(twitterHandle: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(twitterHandle = twitterHandle)
        }
    }

    /**
     * Called to update new facebook handle into entered text
     */
    fun onFacebookHandleChanged(facebookHandle: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(facebookHandle = facebookHandle)
        }
    }

    /**
     * Called to update new linked in handle into entered text
     */
    fun onLinkedInHandleChanged(linkedInHandle: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(linkedInHandle = linkedInHandle)
        }
    }

    /**
     * Occurs when the user has selected a new image for their avatar and has cropped the image for upload.
     *
     * @param avatarFile avatar file to show the user and to upload
     */
    fun onNewAvatarImageCropped(avatarFile: File) {
        // The cropped file is stored in the saved state so it survives process recreation.
        // initCurrentUser reads it back into newAvatarFile, and the other fields are reloaded from
        // the current user instead.
        savedStateHandle[AVATAR_FILE_KEY] = avatarFile

        _uiState.value = _uiState.value.copy(newAvatarFile = avatarFile)
    }

    fun onLogoutClicked() {
        viewModelScope.launch(ioDispatcher) {
            // If a guide requires login, the user is only warned here, and logout happens later
            // through onLogoutConfirmed. Otherwise logout goes ahead straight away.
            if (doesUserHaveGuidesThatRequireLoginUseCase()) {
                _onShowLogoutWarningFlow.emit(Unit)
            } else {
                logoutUser()
            }
        }
    }

    /**
     * Validates the fields and saves the changes to the current user.
     */
    fun onSaveClicked() {
        // Validation and the update both read uiState.value at the time they run, so edits made
        // while the save is in progress may be sent.
        viewModelScope.launch(ioDispatcher) {
            if (!areFieldsValid()) {
                return@launch
            }

            // userId comes only from initCurrentUser, so this throws if Save runs before the
            // current user has loaded or when there is no current user; validation above does not
            // check it.
            updateCurrentUserUseCase(
                userId = uiState.value.userId!!,
                firstName = uiState.value.firstName,
                lastName = uiState.value.lastName,
                phoneNumber = uiState.value.phoneNumber,
                company = uiState.value.company,
                position = uiState.value.position,
                website = uiState.value.website,
                contactEmail = uiState.value.contactEmail,
                twitterHandle = uiState.value.twitterHandle,
                facebookHandle = uiState.value.facebookHandle,
                linkedInHandle = uiState.value.linkedInHandle,
                avatarFile = uiState.value.newAvatarFile,
            ).onError { networkError ->
                handleNetworkError((networkError as? ApiRequestError.NetworkError)?.errorBody)
            }.onSuccess {
                _onSaveCompleteFlow.emit(Unit)
            }
        }
    }


    /**
     * Holds the current state of the values in the edit account settings screen.
     *
     * @property userId current user id
     * @property firstName current user first name
     * @property lastName current user last name
     * @property phoneNumber current user phone number
     * @property company current user company name
     * @property position current user position
     * @property website current user website
     * @property contactEmail current user contact email
     * @property twitterHandle current user twitter handle
     * @property facebookHandle current user facebook handle
     * @property linkedInHandle current user linked in handle
     * @property shouldShowEmail true if the user email address should be shown, false otherwise
     * @property shouldShowPassword true if the user should be able to enter their password, false otherwise
     * @property email current user email address
     * @property shouldShowSocialHandles if the social link UI should be shown
     * @property originalAvatarUrl current user avatar image url or null if the user doesn't have an avatar
     * @property  newAvatarFile new avatar file
     * @property shouldShowSSOLoginOnLogout true if the SSO login page should be shown when the user logs
     * out
     */
    data class EditSettingsUiState(
        val userId: Int? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val phoneNumber: String? = null,
        val company: String? = null,
        val position: String? = null,
        val website: String? = null,
        val contactEmail: String? = null,
        val twitterHandle: String? = null,
        val facebookHandle: String? = null,
        val linkedInHandle: String? = null,
        val shouldShowEmail: Boolean = false,
        val shouldShowPassword: Boolean = false,
        val email: String? = null,
        val shouldShowSocialHandles: Boolean = false,
        val originalAvatarUrl: String? = null,
        val newAvatarFile: File? = null,
        val shouldShowSSOLoginOnLogout: Boolean = false,
    )

    /**
     * Holds information about the result of why the user logged out
     *
     * @property shouldShowSSOLoginPage flag to indicate if the user was logged out
     * because they were using SSO and should be redirected back to the SSO login screen.
     */
    data class LogoutResult(
        val shouldShowSSOLoginPage: Boolean,
    )

    companion object {
        private const val AVATAR_FILE_KEY = "avatarFile"
    }
}
