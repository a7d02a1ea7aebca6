/*
 * Drives a connection card shown after an identity scan. setScanResult shows LOADING and asks
 * IdentityApi to enrich the scan. The connection state in the reply becomes the card's state, and
 * each state change re-renders the title, subtitle, avatar and button through View. The button's
 * action depends on the current state: send an invitation, accept an inbound one, or retry the
 * enrichment. Each network call runs through an IgnorableCallback kept in currentCallback, and a
 * successful send or accept posts a delayed call to the close listener via HandlerWrapper. view,
 * guide and the close listener are lateinit and must be set before the calls that read them.
 */
package com.sydato.android.identity.util

import com.google.gson.annotations.SerializedName
import com.sydato.analytics.Metrics
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.attendees.AcceptInvitationPayload
import com.sydato.attendees.AttendeesApi
import com.sydato.attendees.InvitationRequestBody
import com.sydato.attendees.util.AttendeeAnalyticsUtil
import com.sydato.attendees.util.AttendeeConnectionCreatedEvent
import com.sydato.common.presenter_utils.HandlerWrapper
import com.sydato.common.presenter_utils.Strings
import com.sydato.models.Connection
import com.sydato.models.Invitation
import com.sydato.models.scanning.IdentityScanResult
import com.sydato.models.util.UserUtil
import com.sydato.persistence.guideset.guide.Guide
import retrofit2.Response

open class ConnectionCardPresenter(
    private val identityApi: IdentityApi,
    private val attendeesApi: AttendeesApi,
    private val metrics: Metrics,
    private val strings: Strings,
    private val handler: HandlerWrapper
) : ConnectionCardPresenterContract {
    /**
     * Time in milliseconds between a successful send or accept and the automatic call to the close
     * listener, so the user sees the new state before the card closes.
     */
    private val DISMISS_DELAY_MS = 1500L

    /**
     * Set through setGuide. It is read only for the SELF subtitle and for the guide id in an
     * invitation. Reading it before setGuide throws UninitializedPropertyAccessException.
     */
    lateinit var guide: Guide
        private set
    /**
     * Every setState call writes to this view, so it must be assigned before setScanResult, which
     * sets LOADING right away.
     */
    lateinit var view: View
    /**
     * Holds the last state passed to setState. getState throws until the first setState call, and
     * onAction and onCloseClicked both read it.
     */
    private lateinit var _viewState: ConnectionCardPresenter.State

    private lateinit var onCloseListener: (() -> Unit)
    /**
     * A single Runnable instance that the handler can post. It looks up onCloseListener when it
     * runs, so it uses whichever listener was set most recently.
     */
    private var onCloseListenerRunnable = Runnable {
        onCloseListener.invoke()
    }

    /**
     * The raw scan, which is the source of the names until enrichment succeeds. onAction's retry
     * path requires it to be non-null.
     */
    private var scanResult: IdentityScanResult? = null
    /**
     * Once set, this takes priority over scanResult for names and the avatar. setScanResult clears
     * it so the names from a previous scan are not reused.
     */
    private var enrichedScanResult: EnrichedScanResult? = null

    /**
     * The callback of the most recent request. setScanResult flags it as ignored before starting
     * the enrichment for a new scan.
     */
    private var currentCallback: IgnorableCallback<*>? = null

    /**
     * Builds the title name. If both names are non-empty, UserUtil joins them. Otherwise whichever
     * one is non-empty is used on its own. If both are null or empty, the localized ATTENDEE
     * string is used; for example, a first name with a null last name gives just the first name.
     */
    private val name: String
        get() {
            val firstName = this.firstNameFromScanResult
            val lastName = this.lastNameFromScanResult

            return if (firstName.isNullOrEmpty().not() && lastName.isNullOrEmpty().not()) {
                UserUtil.getName(firstName!!, lastName!!)
            } else if (firstName.isNullOrEmpty().not()) {
                firstName!!
            } else if (lastName.isNullOrEmpty().not()) {
                lastName!!
            } else {
                strings.getString(R.string.ATTENDEE)
            }
        }

    /**
     * Follows the same fallback as name, but when both names are present it uses UserUtil's
     * display form of the first name. It feeds the subtitle's format argument.
     */
    private val firstName: String
        get() {
            val firstName = this.firstNameFromScanResult
            val lastName = this.lastNameFromScanResult

            return if (firstName.isNullOrEmpty().not() && lastName.isNullOrEmpty().not()) {
                UserUtil.getFirstNameForDisplay(firstName!!, lastName!!)
            } else if (firstName.isNullOrEmpty().not()) {
                firstName!!
            } else if (lastName.isNullOrEmpty().not()) {
                lastName!!
            } else {
                strings.getString(R.string.ATTENDEE)
            }
        }

    /**
     * Prefers the enriched result and falls back to the raw scan. If neither has been set, the !!
     * throws, so setScanResult must come first.
     */
    private val firstNameFromScanResult: String?
        get() = if (enrichedScanResult != null) enrichedScanResult!!.firstName else scanResult!!.firstName

    private val lastNameFromScanResult: String?
        get() = if (enrichedScanResult != null) enrichedScanResult!!.lastName else scanResult!!.lastName

    ////////////////////////////////////////////////////////////////////////
    // region - View binding
    ////////////////////////////////////////////////////////////////////////

    private fun setViewState(state: ConnectionCardPresenter.State) {
        // Title and subtitle read the names, so these calls depend on the enriched or scan result
        // already being stored. The avatar is the only element that does not depend on the state.
        setTitle(state)
        setSubtitle(state)
        setButtonText(state)
        setButtonEnabled(state)
        setButtonLoading(state)
        setButtonVisibility(state)
        setAvatar()
        setAvatarVisibility(state)
    }

    private fun setAvatar() {
        // A remote avatar is used only when the enriched result has a non-empty URL. Otherwise a
        // placeholder is built from the first name, then the last name. With no name at all, the
        // anonymous avatar is shown.
        if (enrichedScanResult != null && !enrichedScanResult!!.avatarUrl.isNullOrEmpty()) {
            view.setAvatarUrl(enrichedScanResult!!.avatarUrl!!, enrichedScanResult!!.firstName)
        } else {
            val firstName = firstNameFromScanResult
            val lastName = lastNameFromScanResult
            val placeholder = when {
                firstName.isNullOrEmpty().not() -> firstName
                lastName.isNullOrEmpty().not() -> lastName
                else -> null
            }

            if (placeholder == null) {
                view.setAnonymousAvatar()
            } else {
                view.setPlaceholderAvatar(placeholder)
            }
        }
    }

    private fun setAvatarVisibility(state: ConnectionCardPresenter.State) {
        // The avatar is hidden only in the two no-connection states, where the title shows the
        // error text without a name.
        val visible = when (state) {
            ConnectionCardPresenter.State.NO_CONNECTION -> false
            ConnectionCardPresenter.State.NO_CONNECTION_RETRYING -> false
            ConnectionCardPresenter.State.NONE,
            ConnectionCardPresenter.State.OUTBOUND_REQUEST,
            ConnectionCardPresenter.State.INBOUND_REQUEST,
            ConnectionCardPresenter.State.CONNECTED,
            ConnectionCardPresenter.State.ACCEPTING,
            ConnectionCardPresenter.State.REQUESTING,
            ConnectionCardPresenter.State.LOADING,
            ConnectionCardPresenter.State.SELF -> true
        }

        view.setAvatarVisible(visible)
    }

    private fun setButtonVisibility(state: ConnectionCardPresenter.State) {
        // SELF is the only state with no button, since the scanned person is the current user.
        val visible = when (state) {
            ConnectionCardPresenter.State.NO_CONNECTION -> true
            ConnectionCardPresenter.State.NONE -> true
            ConnectionCardPresenter.State.NO_CONNECTION_RETRYING -> true
            ConnectionCardPresenter.State.INBOUND_REQUEST -> true
            ConnectionCardPresenter.State.REQUESTING -> true
            ConnectionCardPresenter.State.ACCEPTING -> true
            ConnectionCardPresenter.State.OUTBOUND_REQUEST -> true
            ConnectionCardPresenter.State.CONNECTED -> true
            ConnectionCardPresenter.State.LOADING -> true
            ConnectionCardPresenter.State.SELF -> false
        }

        view.setButtonVisible(visible)
    }

    private fun setButtonLoading(state: ConnectionCardPresenter.State) {
        // The spinner shows in exactly the states that wait on a network reply: LOADING, the
        // retry, the send and the accept.
        val loading = when (state) {
            ConnectionCardPresenter.State.NO_CONNECTION -> false
            ConnectionCardPresenter.State.NONE -> false
            ConnectionCardPresenter.State.NO_CONNECTION_RETRYING -> true
            ConnectionCardPresenter.State.INBOUND_REQUEST -> false
            ConnectionCardPresenter.State.REQUESTING -> true
            ConnectionCardPresenter.State.ACCEPTING -> true
            ConnectionCardPresenter.State.OUTBOUND_REQUEST -> false
            ConnectionCardPresenter.State.CONNECTED -> false
            ConnectionCardPresenter.State.LOADING -> true
            ConnectionCardPresenter.State.SELF -> false
        }

        view.setButtonLoading(loading)
    }

    private fun setButtonEnabled(state: ConnectionCardPresenter.State) {
        // The button is enabled only in NO_CONNECTION, NONE and INBOUND_REQUEST. These are the
        // only states onAction acts on, so a disabled button can never trigger a second request.
        val enabled = when (state) {
            ConnectionCardPresenter.State.NO_CONNECTION -> true
            ConnectionCardPresenter.State.NONE -> true
            ConnectionCardPresenter.State.NO_CONNECTION_RETRYING -> false
            ConnectionCardPresenter.State.INBOUND_REQUEST -> true
            ConnectionCardPresenter.State.REQUESTING -> false
            ConnectionCardPresenter.State.ACCEPTING -> false
            ConnectionCardPresenter.State.OUTBOUND_REQUEST -> false
            ConnectionCardPresenter.State.CONNECTED -> false
            ConnectionCardPresenter.State.LOADING -> false
            ConnectionCardPresenter.State.SELF -> false
        }

        view.setButtonEnabled(enabled)
    }

    private fun setButtonText(state: ConnectionCardPresenter.State) {
        // Each in-flight state shares its label with the state it started from, so the text stays
        // the same while the spinner runs. LOADING and SELF fall into else and get an empty label.
        val text = when (state) {
            ConnectionCardPresenter.State.NONE,
            ConnectionCardPresenter.State.REQUESTING ->
                strings.getString(R.string.SEND_REQUEST)

            ConnectionCardPresenter.State.NO_CONNECTION,
            ConnectionCardPresenter.State.NO_CONNECTION_RETRYING ->
                strings.getString(R.string.RETRY)

            ConnectionCardPresenter.State.INBOUND_REQUEST,
            ConnectionCardPresenter.State.ACCEPTING ->
                strings.getString(R.string.ACCEPT_CONNECTION)

            ConnectionCardPresenter.State.CONNECTED ->
                strings.getString(R.string.CONNECTED)

            ConnectionCardPresenter.State.OUTBOUND_REQUEST ->
                strings.getString(R.string.REQUEST_SENT)

            else -> ""
        }

        view.setButtonText(text)
    }

    private fun setSubtitle(state: ConnectionCardPresenter.State) {
        // The error and CONNECTED subtitles take no argument. SELF is formatted with the guide's
        // name, and every other state with the attendee's first name.
        val formatArg = when (state) {
            ConnectionCardPresenter.State.NO_CONNECTION,
            ConnectionCardPresenter.State.CONNECTED,
            ConnectionCardPresenter.State.NO_CONNECTION_RETRYING -> null

            ConnectionCardPresenter.State.SELF -> guide.name

            else -> firstName
        }

        val stringResource = when (state) {
            ConnectionCardPresenter.State.NO_CONNECTION,
            ConnectionCardPresenter.State.NO_CONNECTION_RETRYING ->
                R.string.CONNECTION_CARD_SUBTITLE_ERROR

            ConnectionCardPresenter.State.CONNECTED ->
                R.string.CONNECTION_CARD_SUBTITLE_CONNECTED

            ConnectionCardPresenter.State.SELF ->
                R.string.CONNECTION_CARD_SUBTITLE_SELF

            ConnectionCardPresenter.State.NONE ->
                R.string.CONNECTION_CARD_SUBTITLE

            else ->
                R.string.CONNECTION_CARD_SUBTITLE
        }

        // A null argument means the resource is fetched without formatting.
        val text = if (formatArg == null) {
            strings.getString(stringResource)
        } else {
            strings.getString(stringResource, formatArg)
        }

        view.setSubtitle(text)
    }

    private fun setTitle(state: ConnectionCardPresenter.State) {
        // Only the error states leave the name out of the title. Every other state formats the
        // resource with the full name.
        val formatArg = when (state) {
            ConnectionCardPresenter.State.NO_CONNECTION,
            ConnectionCardPresenter.State.NO_CONNECTION_RETRYING -> null

            else -> name
        }

        val stringResource = when (state) {
            ConnectionCardPresenter.State.NO_CONNECTION,
            ConnectionCardPresenter.State.NO_CONNECTION_RETRYING ->
                R.string.WHOOPS

            ConnectionCardPresenter.State.CONNECTED ->
                R.string.CONNECTED_WITH_ATTENDEE

            ConnectionCardPresenter.State.SELF ->
                R.string.CONNECTION_CARD_TITLE_SELF

            else ->
                R.string.CONNECT_WITH_ATTENDEE
        }

        // The name is also passed as the second argument so the view can style that part of the
        // title. In error states it is null.
        if (formatArg == null) {
            view.setTitle(strings.getString(stringResource), null)
        } else {
            val text = strings.getString(stringResource, formatArg)
            view.setTitle(text, formatArg)
        }
    }

    // endregion

    ////////////////////////////////////////////////////////////////////////
    // region - setState
    ////////////////////////////////////////////////////////////////////////

    protected fun getState(): ConnectionCardPresenter.State = _viewState

    /**
     * Every state transition goes through here, so the stored state and the view cannot drift
     * apart.
     */
    protected fun setState(value: ConnectionCardPresenter.State) {
        this._viewState = value
        setViewState(value)
    }

    /**
     * The result is stored before setState so the render that follows uses the enriched names and
     * avatar. The state comes from the reply's connectionState.
     */
    protected fun setEnrichedScanResult(enrichedScanResult: EnrichedScanResult) {
        this.enrichedScanResult = enrichedScanResult
        setState(enrichedScanResult.connectionState)
    }

    override fun setGuide(guide: Guide) {
        this.guide = guide
    }

    override fun setOnCloseListener(onCloseListener: () -> Unit) {
        this.onCloseListener = onCloseListener
    }

    /**
     * The enriched result is cleared before LOADING is rendered; otherwise the loading card would
     * show the previous person's name and avatar.
     */
    override fun setScanResult(scanResult: IdentityScanResult) {
        this.enrichedScanResult = null
        this.scanResult = scanResult

        this.setState(ConnectionCardPresenter.State.LOADING)
        // The flag goes on the previous request's callback before the new enrichment replaces
        // currentCallback.
        currentCallback?.ignored = true
        enrichScanResult(scanResult)
    }

    // endregion

    ////////////////////////////////////////////////////////////////////////
    // region - Actions
    ////////////////////////////////////////////////////////////////////////

    override fun onAction() {
        // These three branches match the states in which setButtonEnabled enables the button.
        // Every other state does nothing.
        when (getState()) {
            ConnectionCardPresenter.State.NONE -> sendRequest()
            ConnectionCardPresenter.State.INBOUND_REQUEST -> acceptRequest()
            ConnectionCardPresenter.State.NO_CONNECTION -> retryEnrichScanResult(scanResult!!)
            else -> {} /* do nothing */
        }
    }

    /**
     * The listener is called first. A ConnectionAbandoned event is tracked only when the card
     * closes in NONE, meaning a request could have been sent but was not.
     */
    override fun onCloseClicked() {
        onCloseListener.invoke()
        if (getState() == ConnectionCardPresenter.State.NONE) {
            onConnectionAbandoned()
        }
    }

    // endregion

    ////////////////////////////////////////////////////////////////////////
    // region - Analytics
    ////////////////////////////////////////////////////////////////////////

    private fun onConnectionAbandoned() {
        metrics.trackEvent(
            TrackerEventBuilder()
                .setEvent("ConnectionAbandoned")
                .addProperty("connection_method", "scan")
                .build()
        )
    }

    private fun onConnectionInitiated(inviteeIdLegacy: String) {
        metrics.trackEvent(
            AttendeeAnalyticsUtil.buildConnectionInitiatedEvent(inviteeIdLegacy, "scan")
        )
    }

    private fun onConnectionReciprocated(inviterIdLegacy: String, wasSuggested: Boolean) {
        metrics.trackEvent(
            AttendeeAnalyticsUtil.buildConnectionReciprocatedEvent(inviterIdLegacy, "scan", wasSuggested)
        )
    }

    // endregion

    ////////////////////////////////////////////////////////////////////////
    // region - Network
    ////////////////////////////////////////////////////////////////////////

    private fun sendRequest() {
        // REQUESTING disables the button and shows the spinner while the invitation is in flight.
        this.setState(ConnectionCardPresenter.State.REQUESTING)

        val callback = object : IgnorableCallback<Invitation>() {
            override fun onResponse(response: Response<Invitation>) {
                // Success requires both a 2xx status and a body. On success the card moves to
                // OUTBOUND_REQUEST, schedules the close after DISMISS_DELAY_MS and tracks the
                // initiation with the enriched legacy user id.
                if (response.isSuccessful && response.body() != null) {
                    setState(ConnectionCardPresenter.State.OUTBOUND_REQUEST)
                    handler.postDelayed(onCloseListenerRunnable, DISMISS_DELAY_MS)
                    onConnectionInitiated(enrichedScanResult!!.legacyUserId)
                } else {
                    // On an empty or failed reply the card goes back to NONE, which re-enables
                    // Send Request so the user can try again.
                    setState(ConnectionCardPresenter.State.NONE)
                    view.onUnknownError()
                }
            }

            override fun onFailure(t: Throwable) {
                setState(ConnectionCardPresenter.State.NONE)
                view.onUnknownError()
            }
        }

        currentCallback = callback
        // The invitation needs the enriched legacy user id and the guide id as a Long. NONE is
        // reached only through an enriched result or a failed send, so enrichedScanResult is set
        // here.
        attendeesApi.sendInvitation(
            InvitationRequestBody(
                enrichedScanResult!!.legacyUserId,
                guide.guideId.toLong(),
                "scan"
            )
        ).enqueue(callback)
    }

    private fun acceptRequest() {
        this.setState(ConnectionCardPresenter.State.ACCEPTING)

        // This relies on the enriched result having an invitation id in INBOUND_REQUEST; the !!
        // below throws on null.
        val invitationId = enrichedScanResult!!.invitationId

        acceptInvitation(invitationId!!)
    }

    private fun acceptInvitation(invitationId: Int) {
        val callback = object : IgnorableCallback<Connection>() {
            override fun onResponse(response: Response<Connection>) {
                if (response.isSuccessful && response.body() != null) {
                    setState(ConnectionCardPresenter.State.CONNECTED)
                    handler.postDelayed(onCloseListenerRunnable, DISMISS_DELAY_MS)

                    // A missing wasSuggested value is reported to analytics as false.
                    val wasSuggested = response.body()?.wasSuggested ?: false
                    onConnectionReciprocated(enrichedScanResult!!.legacyUserId, wasSuggested)
                    // The created event is posted only after a successful accept, after the state
                    // and analytics updates.
                    AttendeeConnectionCreatedEvent().post()
                } else {
                    // On failure the card goes back to INBOUND_REQUEST, which re-enables Accept so
                    // the accept can be tried again.
                    setState(ConnectionCardPresenter.State.INBOUND_REQUEST)
                    view.onUnknownError()
                }
            }

            override fun onFailure(t: Throwable) {
                setState(ConnectionCardPresenter.State.INBOUND_REQUEST)
                view.onUnknownError()
            }
        }

        currentCallback = callback
        attendeesApi.acceptInvitation(invitationId.toLong(), AcceptInvitationPayload("scan"))
            .enqueue(callback)
    }

    private fun retryEnrichScanResult(scanResult: IdentityScanResult) {
        // The retry shows the spinner on the Retry label. Its outcome is then handled exactly like
        // the first enrichment.
        this.setState(ConnectionCardPresenter.State.NO_CONNECTION_RETRYING)
        enrichScanResult(scanResult)
    }

    private fun enrichScanResult(scanResult: IdentityScanResult) {
        val callback = object : IgnorableCallback<EnrichedScanResult>() {
            override fun onResponse(response: Response<EnrichedScanResult>) {
                // On success the state comes from the server's connectionState through
                // setEnrichedScanResult. Any error or empty body gives NONE's counterpart,
                // NO_CONNECTION, whose Retry button leads back here.
                if (response.isSuccessful && response.body() != null) {
                    setEnrichedScanResult(response.body()!!)
                } else {
                    setState(ConnectionCardPresenter.State.NO_CONNECTION)
                }
            }

            override fun onFailure(t: Throwable) {
                t.printStackTrace()
                setState(ConnectionCardPresenter.State.NO_CONNECTION)
            }
        }

        currentCallback = callback
        identityApi.enrichScanResult(
            EnrichScanResultRequestBody.fromScanResult(scanResult)
        ).enqueue(callback)
    }

    // endregion


    enum class State {
        /**
         * LOADING is the first state after a scan, until the enrichment reply arrives.
         */
        LOADING,

        NO_CONNECTION,

        NO_CONNECTION_RETRYING,

        @SerializedName("not_connected")
        NONE,

        REQUESTING,

        @SerializedName("outbound")
        OUTBOUND_REQUEST,

        @SerializedName("inbound")
        INBOUND_REQUEST,

        ACCEPTING,

        @SerializedName("connected")
        CONNECTED,

        @SerializedName("self")
        SELF;
    }

    /**
     * The presenter drives the card only through these calls. setViewState calls each setter once
     * per state change.
     */
    interface View {
        /**
         * bolded is the name inside title, or null when the title contains no name.
         */
        fun setTitle(title: String, bolded: String?)
        fun setSubtitle(subtitle: String)
        fun setPlaceholderAvatar(placeholderName: String)
        fun setAnonymousAvatar()
        fun setAvatarUrl(url: String, placeholderName: String?)
        fun setAvatarVisible(visible: Boolean)
        fun setButtonText(text: String)
        fun setButtonEnabled(enabled: Boolean)
        fun setButtonLoading(loading: Boolean)
        fun setButtonVisible(visible: Boolean)
        fun onUnknownError()
    }
}
