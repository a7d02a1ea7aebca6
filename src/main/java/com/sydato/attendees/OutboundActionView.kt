/*
 * Provides a base view whose button sends a connection invitation to the shown user or withdraws
 * one already sent. A click goes through onActionConnectClick first. That method sends a
 * logged-out user to a login screen and asks a non-public user to become visible. Then onAction
 * chooses between sending and cancelling from the user's connection status. The Retrofit callbacks
 * update the invitation cache, change the Attendee's status, report through the abstract loading
 * hooks and post a ConnectionChangedEvent on EventBus. Callers supply the user through refresh and
 * the connection method through setConnectionMethod, and subclasses draw the state in setView.
 */
package com.sydato.attendees

import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.attendees.cache.InvitationCache
import com.sydato.attendees.checkin.UpdatePublicVisibilityRequest
import com.sydato.attendees.popup.ActionResponseCallback
import com.sydato.attendees.popup.action.UpdatePublicVisibilityAction
import com.sydato.attendees.util.AttendeeAnalyticsUtil
import com.sydato.models.Attendee
import com.sydato.models.Invitation
import com.sydato.models.LegacyErrorResponse
import com.sydato.models.User
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.router.UriLauncher
import dagger.hilt.android.internal.managers.FragmentComponentManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses provide a layout that contains a view with id connectAction and may contain
 * cancelAction, and they show loading and result states through the abstract hooks.
 */
abstract class OutboundActionView(context : Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The user shown and acted on, set only through refresh. When it is an Attendee, its
     * connectionStatus and invitationId decide what a click does.
     */
    var user: User? = null
        protected set

    /**
     * Sent with each invitation and in the analytics event. sendInvitation asserts it is non-null,
     * so setConnectionMethod must run before any send.
     */
    private var connectionMethod: String? = null

    /**
     * When false, onAction and onActionConnectClick return at once. Only setActionEnabled changes
     * it.
     */
    private var actionConnectEnabled = true

    protected var activity: ObservableActivity? = null
    private val api: AttendeesApi
    protected var invitationCache: InvitationCache? = null

    private var cancelActionView: View? = null
    private var connectActionView: View? = null

    /**
     * Outside edit mode the context must resolve to an ObservableActivity, or the cast throws. The
     * cache exists only when a current user is known, so every later use checks it for null.
     */
    init {
        this.activity = if (!isInEditMode) FragmentComponentManager.findActivity(context) as ObservableActivity else null
        this.api = RetrofitProvider.newBuilderApi(AttendeesApi::class.java)

        if (GlobalsUtil.CURRENT_USER != null) {
            invitationCache = InvitationCache(context, GlobalsUtil.CURRENT_USER!!.legacyUserId)
        }
    }

    /**
     * Receives the status the user had when the request began: NONE for a send, OUTBOUND for a
     * cancel.
     */
    abstract fun startLoading(connectionStatus: Attendee.ConnectionStatus)

    abstract fun onLoadingSuccess()

    abstract fun onLoadingFailure()

    abstract fun setView(user: User?)

    /**
     * On success it caches the invitation, logs the analytics event and marks the user OUTBOUND
     * with the new invitation id. Only then does it signal success and broadcast the change. A
     * successful response with no body or no user calls neither loading hook.
     */
    private val sendInvitationCallback = object : Callback<Invitation> {
        override fun onFailure(call: Call<Invitation>, t: Throwable) {
            Toast.makeText(context, R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show()
            onLoadingFailure()
        }

        override fun onResponse(call: Call<Invitation>, response: Response<Invitation>) {
            if (response.isSuccessful) {
                if (user != null && response.body() != null) {
                    val invitation = response.body()!!

                    if (invitationCache != null) {
                        invitationCache!!.write(invitation)
                    }

                    val id = if (invitation.invitee != null) invitation.invitee!!.legacyUserId else null
                    val inviteEvent = AttendeeAnalyticsUtil.buildConnectionInitiatedEvent(id, connectionMethod)
                    AnalyticsTrackerUtil.trackEvent(inviteEvent)

                    // A plain User is wrapped in a new Attendee so the event carries the status
                    // and invitation id, while an Attendee is updated in place.
                    val attendee = if (user is Attendee) user as Attendee else Attendee(user)
                    attendee.connectionStatus = Attendee.ConnectionStatus.OUTBOUND
                    attendee.invitationId = invitation.id
                    attendee.connectionGuideName = if (invitation.connectionGuide != null) invitation.connectionGuide!!.name else ""

                    onLoadingSuccess()
                    EventBus.getDefault().post(ConnectionChangedEvent(attendee))
                }
            } else {
                Toast.makeText(context, R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show()
                onLoadingFailure()
            }
        }
    }

    /**
     * Success ends loading first. After that, only an Attendee user has its cached invitation
     * removed and its status reset to NONE.
     */
    private val cancelInvitationCallback = object : Callback<ResponseBody> {
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            Toast.makeText(context, R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show()
            onLoadingFailure()
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.isSuccessful) {
                onLoadingSuccess()

                if (user == null || user !is Attendee) {
                    return
                }

                val attendee = user as Attendee
                if (invitationCache != null) {
                    invitationCache!!.removeInvitation(attendee.invitationId)
                }

                attendee.connectionStatus = Attendee.ConnectionStatus.NONE
                EventBus.getDefault().post(ConnectionChangedEvent(attendee))
            } else {
                Toast.makeText(context, R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show()
                onLoadingFailure()
            }
        }
    }

    private fun sendInvitation() {
        // Without a user or with empty session data nothing starts, so startLoading is never
        // called in those cases.
        if (user == null) { return }

        val sessionState = BaseSessionState.getInstance()
        if (TextUtils.isEmpty(sessionState.data)) {
            return
        }

        startLoading(Attendee.ConnectionStatus.NONE)

        api
            .sendInvitation(InvitationRequestBody(user!!.legacyUserId, GlobalsUtil.GUIDE_ID, connectionMethod!!))
            .enqueue(sendInvitationCallback)
    }

    private fun cancelInvitation() {
        if (user == null || user !is Attendee) { return }

        val attendee = user as Attendee

        // A null status counts as NONE, and only OUTBOUND leads to the confirmation dialog, so any
        // other status does nothing here.
        val status = if (attendee.connectionStatus != null) attendee.connectionStatus else Attendee.ConnectionStatus.NONE

        val sessionState = BaseSessionState.getInstance()
        if (!TextUtils.isEmpty(sessionState.data)) {
            if (status === Attendee.ConnectionStatus.OUTBOUND) {
                // The id is read before the dialog opens, so confirming cancels the invitation
                // that was shown at that moment.
                val id = attendee.invitationId
                AlertDialog.Builder(activity!!)
                        .setMessage(context.resources.getString(R.string.CANCEL_CONNECT_REQUEST_MESSAGE))
                        .setPositiveButton(context.resources.getString(R.string.CANCEL_REQUEST)) { dialog, _ ->
                            startLoading(Attendee.ConnectionStatus.OUTBOUND)
                            api.cancelInvitation(id).enqueue(cancelInvitationCallback)
                        }
                        .setNegativeButton(context.resources.getString(R.string.CLOSE)) { dialog, _ -> dialog.cancel() }
                        .show()
            }
        }
    }

    /**
     * Picks the request from the status. For example, an Attendee with a null status or a plain
     * User counts as NONE and sends, OUTBOUND cancels, and any other status is ignored.
     */
    fun onAction() {
        if (user == null || !actionConnectEnabled) { return }

        val status = if (user is Attendee) {
            if ((user as Attendee).connectionStatus != null)
                (user as Attendee).connectionStatus
            else
                Attendee.ConnectionStatus.NONE
        } else {
            Attendee.ConnectionStatus.NONE
        }

        when (status) {
            Attendee.ConnectionStatus.NONE -> sendInvitation()
            Attendee.ConnectionStatus.OUTBOUND -> cancelInvitation()
            else -> { }
        }
    }

    protected fun onActionCancelClick() {
        onAction()
    }

    protected open fun onActionConnectClick() {
        if (actionConnectEnabled) {
            // Kept in the companion object, so all instances share it. After login the observer
            // compares by identity, so only the view that was clicked resumes.
            CLICKED_USER = user

            val sessionState = BaseSessionState.getInstance()
            if (sessionState.isUserLoggedIn) {
                val guideId = GlobalsUtil.GUIDE_ID
                val publicVisibilityEvents = CurrentUserPublicVisibilityEvents.getInstance()
                // A guide id of zero or less skips the visibility check and goes straight to
                // onAction.
                if (guideId > 0 && !publicVisibilityEvents.isPubliclyVisible(guideId)) {
                    AlertDialog.Builder(activity!!)
                            .setMessage(context.resources.getString(R.string.NETWORK_WITH_OTHERS_MUST_BE_PUBLIC))
                            .setPositiveButton(context.resources.getString(R.string.NETWORK_APPEAR_PUBLICLY)) { _, _ -> performUpdatePublicVisibilityAction() }
                            .setNegativeButton(context.resources.getString(R.string.CLOSE)) { dialog, _ -> dialog.cancel() }
                            .show()
                } else {
                    onAction()
                }
            } else {
                // When not logged in, the profile screen opens for a result under
                // LOGIN_REQUEST_CODE, which activityObserver handles.
                val intent = UriLauncher.getIntent("gb://profile", context)
                ActivityCompat.startActivityForResult(activity!!, intent, LOGIN_REQUEST_CODE, null)
            }
        }
    }

    private val actionConnectClickListener = OnClickListener {
        onActionConnectClick()
    }

    private val actionCancelClickListener = OnClickListener {
        onActionConnectClick()
    }

    /**
     * Registering here and unregistering on detach ties activity results to the time the view is
     * attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isInEditMode) {
            return
        }

        activity!!.activityObservable.register(activityObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity!!.activityObservable.unregister(activityObserver)
    }

    private val activityObserver: ActivityDelegate = object : ActivityDelegate.Observer() {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            // Every attached instance receives the result, but only the one whose user is the
            // stored CLICKED_USER handles it, and it returns true.
            if (user === CLICKED_USER && resultCode == Activity.RESULT_OK && requestCode == LOGIN_REQUEST_CODE) {
                com.sydato.rest.RequestQueue.getInstance().queue(
                        object : UpdatePublicVisibilityRequest.GetPublicVisibility(
                                context, GlobalsUtil.GUIDE_ID.toInt()) {
                            override fun onSuccess(response: Attendee) {
                                super.onSuccess(response)
                                // After login, the fetched visibility is checked again through the
                                // connect path, which asks for confirmation when needed.
                                onActionConnectClick()
                            }
                        })
                return true
            }
            return super.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // connectAction must exist in the inflated layout, while cancelAction may be absent.
        connectActionView = findViewById(R.id.connectAction)!!
        connectActionView!!.setOnClickListener(actionConnectClickListener)

        cancelActionView = findViewById(R.id.cancelAction)
        cancelActionView?.setOnClickListener(actionCancelClickListener)
    }

    /**
     * Never starts a request; it only stores the user and redraws through setView outside edit
     * mode.
     */
    fun refresh(user: User?) {
        this.user = user
        if (!isInEditMode) {
            setView(this.user)
        }
    }

    /**
     * On success it calls onAction directly, without the visibility check. Both error callbacks do
     * nothing, so a failed update leaves the view as it was.
     */
    private fun performUpdatePublicVisibilityAction() {
        UpdatePublicVisibilityAction(context, GlobalsUtil.GUIDE_ID)
                .run(object : ActionResponseCallback {
                    override fun onSuccess() {
                        onAction()
                    }
                    override fun onError(legacyErrorResponse: LegacyErrorResponse) {}
                    override fun onError() {}
                })
    }

    /**
     * Disabling also clears a pending OUTBOUND state locally: the cached invitation is removed,
     * the status is reset to NONE, the change is broadcast and the view redrawn. No cancel request
     * is sent.
     */
    open fun setActionEnabled(enabled: Boolean) {
        this.actionConnectEnabled = enabled

        if (!enabled) {
            val attendee = if (user is Attendee) user as Attendee else Attendee(user)
            if (attendee.connectionStatus === Attendee.ConnectionStatus.OUTBOUND) {
                if (invitationCache != null) {
                    invitationCache!!.removeInvitation(attendee.invitationId)
                }

                attendee.connectionStatus = Attendee.ConnectionStatus.NONE
                EventBus.getDefault().post(ConnectionChangedEvent(attendee))
                refresh(attendee)
            }
        }
    }

    fun setConnectionMethod(connectionMethod: String?) {
        this.connectionMethod = connectionMethod
    }

    companion object {
        protected const val LOGIN_REQUEST_CODE = 10
        /**
         * Static, so one value is shared by every OutboundActionView in the process.
         */
        private var CLICKED_USER: User? = null
    }
}
