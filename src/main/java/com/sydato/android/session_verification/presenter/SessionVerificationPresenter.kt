/*
 * Runs attendee check-in for one session: a scanned identity or a typed email goes to the
 * attendance API, and the result opens one of two cards. The presenter is itself the Retrofit
 * callback for the lookup and keeps the latest body in response. The card listeners and the staff
 * action later read that field, so a lookup must succeed before they run. Requests are blocked
 * when a lookup starts and reopened on failure or when a card hides. Capacity from each successful
 * call is pushed to sessionCapacityObservable, and both card fields must be assigned before any
 * callback arrives.
 */
package com.sydato.android.session_verification.presenter

import android.content.Intent

import com.sydato.android.qrscanner.QRScannerView
import com.sydato.android.session_verification.models.ManualVerificationBody
import com.sydato.android.session_verification.models.ManualVerificationResponse
import com.sydato.android.session_verification.models.UnverifyResponse
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.android.session_verification.view.ScanCardVisibilityListener
import com.sydato.common.presenter_utils.AudioFeedback
import com.sydato.models.scanning.IdentityScanResult
import com.sydato.models.scanning.ScanAttendeeBody
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeResponse.State.ALREADY_VERIFIED
import com.sydato.models.scanning.ScanAttendeeResponse.State.AUTO_VERIFIED
import com.sydato.models.scanning.ScanAttendeeResponse.State.UNVERIFIED
import com.sydato.models.scanning.SessionCapacityUpdate

import io.reactivex.rxjava3.subjects.PublishSubject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SessionVerificationPresenter(
    private val useCase: UseCase,
    private val api: SessionAttendanceApi,
    private val spaceUid: String,
    private val productIdentifier: String,
    private val sessionId: Long,
    private val successFeedback: AudioFeedback,
    private val failureFeedback: AudioFeedback,
    private val metrics: AttendanceVerificationMetrics,
) : QRScannerView.Listener, Callback<ScanAttendeeResponse>, ManualVerificationCardPresenter.ActionListener {

    /**
     * UI hooks the presenter drives: blockNewRequests and allowNewRequests bracket each lookup,
     * and the two method properties supply the labels sent to metrics and the API.
     */
    interface UseCase {
        val deleteMethod: AttendanceVerificationMetrics.DeleteMethod
        val verificationMethod: AttendanceVerificationMetrics.VerificationMethod
        fun allowNewRequests()
        fun alwaysShowScrim(): Boolean
        fun blockNewRequests()
        fun onUserDoesNotExist()
        fun onUnknownError()
        fun startLoading()
        fun stopLoading()
        fun setErrorScrimAlpha(alpha: Float)
        fun setSuccessScrimAlpha(alpha: Float)
        fun onRegistrationActionSuccessful()
    }

    /**
     * Fades the success scrim as the condensed card moves, for example progress 0.5 gives alpha
     * 0.6 × 0.5 = 0.3. A hide for any reason reopens requests, which is how a cycle ends after a
     * condensed result.
     */
    val automaticVerificationCardVisibilityListener = object: ScanCardVisibilityListener {
        override fun onVisibilityChanged(progress: Float) {
            if (!useCase.alwaysShowScrim()) {
                when (response.state) {
                    // No scrim for attendees verified or unverified by staff
                    ALREADY_VERIFIED -> return
                    UNVERIFIED -> return
                    else -> Unit
                }
            }
            useCase.setSuccessScrimAlpha(maxScrimAlpha * progress)
        }

        override fun onHidden(userInitiated: Boolean) {
            useCase.allowNewRequests()
        }
    }

    /**
     * Uses the same scrim rule for the error scrim. A hide the user did not start comes from
     * onUserVerified or onUserUnverified, which then show the condensed card, so requests stay
     * blocked until that card hides.
     */
    val manualVerificationCardVisibilityListener = object: ScanCardVisibilityListener {
        override fun onVisibilityChanged(progress: Float) {
            if (!useCase.alwaysShowScrim()) {
                when (response.state) {
                    // No scrim for attendees verified or unverified by staff
                    ALREADY_VERIFIED -> return
                    UNVERIFIED -> return
                    else -> Unit
                }
            }
            useCase.setErrorScrimAlpha(maxScrimAlpha * progress)
        }

        override fun onHidden(userInitiated: Boolean) {
            // If the card was manually dismissed we can allow new requests.
            if (userInitiated) {
                useCase.allowNewRequests()
            }
        }
    }

    /**
     * Emits the capacity from each successful lookup, verify and unverify; a PublishSubject gives
     * a subscriber only values emitted after it subscribes.
     */
    val sessionCapacityObservable: PublishSubject<SessionCapacityUpdate> = PublishSubject.create()
    /**
     * Holds the latest lookup result and is replaced after a staff verify or unverify; reading it
     * before the first successful lookup throws.
     */
    private lateinit var response: ScanAttendeeResponse

    lateinit var automaticVerificationCard: AutomaticVerificationCardPresenterContract
    lateinit var manualVerificationCard: ManualVerificationCardPresenterContract
    private val maxScrimAlpha = 0.6f

    override fun onIntentScanned(intent: Intent) {
        // intent scans are ignored here
    }

    /**
     * Runs after the server accepts an unverify: records the deletion against the attendee, stores
     * a copy of the response, and closes the staff card without reopening requests. In hide's
     * callback it shows the condensed card with that copy.
     */
    private fun onUserUnverified() {
        metrics.onVerificationDeleted(sessionId, response.attendee, useCase.deleteMethod)
        response = response.copy("UNVERIFIED")
        manualVerificationCard.hide(false) {
            automaticVerificationCard.show(response)
        }
        useCase.onRegistrationActionSuccessful()
    }

    /**
     * Mirrors onUserUnverified for a staff verification; the metric receives the state from before
     * the copy replaces response.
     */
    private fun onUserVerified() {
        metrics.onVerificationCreated(sessionId, response.attendee, response.state, useCase.verificationMethod)
        response = response.copy("VERIFIED")
        manualVerificationCard.hide(false) {
            automaticVerificationCard.show(response)
        }
        useCase.onRegistrationActionSuccessful()
    }
    
    /**
     * playFeedback defaults to true, and the only call shown relies on that default.
     */
    private fun showCondensedCard(response: ScanAttendeeResponse, playFeedback: Boolean = true) {
        if (playFeedback) {
            successFeedback.play()
        }
        automaticVerificationCard.show(response)
    }

    private fun showExpandedCard(response: ScanAttendeeResponse) {
        failureFeedback.play()
        manualVerificationCard.show(response)
    }

    /**
     * Performs the same lookup as onIdentityScanned but keyed by email; blocking and loading start
     * before enqueue so no second request can begin while this one is pending.
     */
    fun onEmailSubmitted(email: String) {
        useCase.blockNewRequests()
        useCase.startLoading()
        api.checkAttendee(productIdentifier, ScanAttendeeBody.fromEmail(sessionId, spaceUid, email), spaceUid)
            .enqueue(this)
    }

    override fun onIdentityScanned(result: IdentityScanResult) {
        useCase.blockNewRequests()
        useCase.startLoading()
        api.checkAttendee(productIdentifier, ScanAttendeeBody.fromScanResult(sessionId, spaceUid, result), spaceUid)
            .enqueue(this)
    }

    /**
     * Handles a network or conversion failure: loading is cleared, a generic error is reported,
     * and requests reopen at once because no card will open.
     */
    override fun onFailure(call: Call<ScanAttendeeResponse>, t: Throwable) {
        useCase.stopLoading()
        useCase.onUnknownError()
        useCase.allowNewRequests()
    }

    override fun onResponse(
        call: Call<ScanAttendeeResponse>,
        response: Response<ScanAttendeeResponse>,
    ) {
        useCase.stopLoading()
        if (response.isSuccessful && response.body() != null) {
            val responseBody = response.body()!!
            // Stored before any card opens, because the card listeners and
            // onManualVerificationCardAction read this field, not the local.
            this.response = responseBody

            sessionCapacityObservable.onNext(responseBody.sessionCapacity)

            // Only AUTO_VERIFIED takes the condensed card with the success sound; every other state
            // plays the failure sound and opens the manual card for staff action.
            when (responseBody.state) {
                AUTO_VERIFIED -> {
                    // Report a verification only when this scan created it
                    metrics.onVerificationCreated(sessionId,
                        this.response.attendee,
                        responseBody.state,
                        useCase.verificationMethod
                    )
                    showCondensedCard(this.response)
                    useCase.onRegistrationActionSuccessful()
                }
                else -> {
                    showExpandedCard(this.response)
                }
            }
        }
        else {
            // A 404 means an unknown attendee; any other failing status, or a success with a null
            // body, gives the generic error. Requests reopen here because no card is shown.
            if (response.code() == 404) {
                useCase.onUserDoesNotExist()
            }
            else {
                useCase.onUnknownError()
            }
            useCase.allowNewRequests()
        }
    }

    /**
     * Toggles verification from the manual card: an ALREADY_VERIFIED result is unverified by its
     * attendeeVerificationId, and any other state is verified by attendee id. Loading ends in
     * every outcome, but on error nothing here hides the card or reopens requests.
     */
    override fun onManualVerificationCardAction() {
        manualVerificationCard.onLoadingStarted()

        if (response.state == ALREADY_VERIFIED) {
            api.unverifyAttendee(productIdentifier, response.attendeeVerificationId, useCase.deleteMethod.value, spaceUid)
                .enqueue(object: Callback<UnverifyResponse> {
                    // Inside this callback, response is the HTTP parameter shadowing the field;
                    // onUserUnverified reads the field.
                    override fun onResponse(
                        call: Call<UnverifyResponse>,
                        response: Response<UnverifyResponse>,
                    ) {
                        manualVerificationCard.onLoadingComplete()
                        if (response.isSuccessful && response.body() != null) {
                            // Capacity is published before the cards change.
                            sessionCapacityObservable.onNext(response.body()!!.sessionCapacity)
                            onUserUnverified()
                        }
                        else {
                            useCase.onUnknownError()
                        }
                    }

                    override fun onFailure(call: Call<UnverifyResponse>, t: Throwable) {
                        t.printStackTrace()
                        manualVerificationCard.onLoadingComplete()
                        useCase.onUnknownError()
                    }
                })
        }
        else {
            api.manuallyVerifyAttendee(
                ManualVerificationBody(
                    sessionId,
                    response.attendee.id,
                    useCase.verificationMethod.value
                ),
                productIdentifier,
                spaceUid
            )
                .enqueue(object: Callback<ManualVerificationResponse> {
                    override fun onResponse(
                        call: Call<ManualVerificationResponse>,
                        response: Response<ManualVerificationResponse>,
                    ) {
                        manualVerificationCard.onLoadingComplete()
                        if (response.isSuccessful && response.body() != null) {
                            sessionCapacityObservable.onNext(response.body()!!.sessionCapacity)
                            onUserVerified()
                        }
                        else {
                            useCase.onUnknownError()
                        }
                    }

                    override fun onFailure(call: Call<ManualVerificationResponse>, t: Throwable) {
                        t.printStackTrace()
                        manualVerificationCard.onLoadingComplete()
                        useCase.onUnknownError()
                    }
                })
        }
    }

}
