/*
 * Backs the screen that shows the signed-in user's code and lets them save it as a wallet pass.
 * Construction seeds uiState from the current user's profile, then starts two independent async
 * steps: a wallet availability check into canUseGoogleWallet and the identity payload fetch, which
 * replaces the profile fields and clears isLoading. The fetched payload is kept privately for
 * savePass, which hands it to the wallet client with request code 100, and the hosting screen must
 * route the matching result into handleActivityResult. Fetch and save failures surface as a
 * localized message on onErrorFlow.
 */
package com.sydato.android.identity.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.android.identity.util.GuidebookIdPayloadResponse
import com.sydato.android.identity.util.LogoType
import com.sydato.android.identity.util.WalletHelper
import com.sydato.models.util.UserUtil
import com.sydato.persistence.util.GlobalsUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class IdentityMyCodeViewModel @Inject constructor(
    private val context: Context,
    private val payClientProvider: WalletClientProvider,
    private val identityApiService: IdentityApiService
) : ViewModel() {

    /**
     * Null means the availability check has not finished; afterwards true only when the reported
     * status equals PAY_API_AVAILABLE_STATUS, false for any other status or a failed task.
     */
    private val _canUseGoogleWallet = MutableStateFlow<Boolean?>(null)
    val canUseGoogleWallet: StateFlow<Boolean?>
        get() = _canUseGoogleWallet

    private val _uiState = MutableStateFlow(MyCodeUIState())
    val uiState: StateFlow<MyCodeUIState>
        get() = _uiState.asStateFlow()

    /**
     * Set only by a successful fetch and cleared on failure; savePass does nothing while it is
     * null.
     */
    private var payload: GuidebookIdPayloadResponse? = null
    /**
     * Has no replay or buffer, so an error emitted while nothing collects is dropped rather than
     * delivered later.
     */
    private val _onErrorFlow = MutableSharedFlow<String>()
    val onErrorFlow: SharedFlow<String> = _onErrorFlow.asSharedFlow()

    /**
     * Assigned in init through fetchCanUseGoogleWalletApi, so it is set before savePass can be
     * called.
     */
    private lateinit var walletClient: WalletClient

    init {
        // Requires a signed-in user; a null CURRENT_USER throws here and the view model cannot be
        // created.
        val currentUser = GlobalsUtil.CURRENT_USER!!
        val userName = UserUtil.getName(context, currentUser.firstName, currentUser.lastName).orEmpty()
        val userAvatar = currentUser.avatar.orEmpty()
        val profileCompany = currentUser.appProfile?.company.orEmpty()
        val profilePosition = currentUser.appProfile?.position.orEmpty()
        // These values show at once while isLoading keeps its default true until the payload fetch
        // finishes.
        _uiState.value = MyCodeUIState(
            fullName = userName,
            logo = userAvatar,
            company = profileCompany,
            position = profilePosition,
            logoType = LogoType.PROFILE_PICTURE
        )
        // Both calls return immediately; their results arrive later through task listeners and the
        // Retrofit callback.
        fetchCanUseGoogleWalletApi()
        fetchGuidebookIdPayload()
    }

    private fun fetchCanUseGoogleWalletApi() {
        walletClient = payClientProvider.getWalletClient(context)

        walletClient
            .getPayApiAvailabilityStatus()
            .addOnSuccessListener {
                _canUseGoogleWallet.value =
                    it == WalletClient.PAY_API_AVAILABLE_STATUS
            }
            .addOnFailureListener { _canUseGoogleWallet.value = false }
    }

    private fun fetchGuidebookIdPayload() {
        // Skip only when a registered attendee id is known to be missing
        if (RegisterUserManager.get()?.attendeeId == -1L) {
            // Returning here leaves uiState with the seeded profile values.
            return
        }
        val registrationId = RegisterUserManager.get().attendeeId.toString()
        identityApiService.getGuidebookIdPayload(registrationId).enqueue(object : Callback<GuidebookIdPayloadResponse> {
            override fun onResponse(
                call: Call<GuidebookIdPayloadResponse>,
                response: Response<GuidebookIdPayloadResponse>
            ) {
                // A non-success HTTP response is a failed fetch: it is reported as an error and
                // keeps the seeded profile values.
                if (!response.isSuccessful) {
                    onFailure(call, HttpException(response))
                    return
                }
                // A successful response can still carry a null body, in which case every text
                // field falls back to empty and logoType to NONE. Groups are joined with a comma
                // and space, so a list of Staff and VIP shows as "Staff, VIP".
                payload = response.body()
                _uiState.update { currentState ->
                    currentState.copy(
                        fullName = payload?.name ?: "",
                        logo = payload?.inAppLogo ?: "",
                        company = payload?.company ?: "",
                        position = payload?.position ?: "",
                        qrBadge = payload?.qrBadge ?: "",
                        groups = payload?.userGroups?.joinToString() ?: "",
                        isLoading = false,
                        logoType = payload?.inAppLogoType ?: LogoType.NONE
                    )
                }
            }

            override fun onFailure(
                call: Call<GuidebookIdPayloadResponse>,
                t: Throwable
            ) {
                // Clearing payload makes savePass a no-op; uiState keeps whatever profile values
                // it already had.
                payload = null
                _uiState.update { currentState ->
                    currentState.copy(
                        isLoading = false,
                    )
                }
                // emit is a suspend call, so it runs in viewModelScope, which is cancelled when
                // the view model is cleared.
                viewModelScope.launch {
                    _onErrorFlow.emit(
                        context.getString(R.string.UNKNOWN_ERROR)
                    )
                }
            }
        })
    }

    /**
     * Only results for request code 100, the code savePass passes to the wallet client, are
     * handled; other request codes and result codes such as a cancelled save are ignored.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A successful save is only tracked for analytics; uiState is not changed.
                    AnalyticsTrackerUtil.trackEvent(
                        TrackerEventBuilder()
                        .setEvent("GuidebookIdAddedToWallet")
                        .build()
                    )
                }
                // With no result Intent nothing is emitted; with one, the emitted message is
                // always the generic UNKNOWN_ERROR string.
                WalletClient.SavePassesResult.SAVE_ERROR -> {
                    data?.let {

                        it.getStringExtra(WalletClient.EXTRA_API_ERROR_MESSAGE)

                        viewModelScope.launch {
                            _onErrorFlow.emit(
                                context.getString(R.string.UNKNOWN_ERROR)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The passed context must be an Activity or the cast throws; the wallet JSON is built from the
     * last fetched payload.
     */
    fun savePass(context: Context) {
        payload?.let {
            walletClient.savePasses(
                WalletHelper.generateWalletJson(context, it),
                context as Activity,
                100
            )
        }
    }


    /**
     * Default isLoading true stands for the payload fetch still pending.
     */
    data class MyCodeUIState(
        val fullName: String = "",
        val logo: String = "",
        val company: String = "",
        val position: String = "",
        val qrBadge: String = "",
        val groups: String = "",
        val isLoading: Boolean = true,
        val logoType: LogoType = LogoType.PROFILE_PICTURE,
        val isAddToWalletEnabled: Boolean = false
    )
}
