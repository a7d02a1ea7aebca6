/*
 * Shows incoming connection requests as a vertical RecyclerView. configure builds an
 * IncomingRequestsAdapter whose user clicks open that user's public profile. While attached, the
 * view listens for ConnectionChangedEvent and passes the changed user to the adapter.
 */
package com.sydato.attendees

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.Invitation
import com.sydato.models.User
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class IncomingRequestsView(
    context: Context,
    attrs: AttributeSet
) : Hilt_IncomingRequestsView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context)
    }

    @Inject
    lateinit var publicProfileLauncher: PublicProfileLauncher

    fun configure(invitationList: List<Invitation>?, connectionMethod: String, minIncomingRequest: Int) {

        val onUserClickedCallback = object :

            PublicProfileLauncher.OnUserClickedCallback {
            override fun onUserClicked(user: User) {
                publicProfileLauncher.start(context, user)
            }

        }
        // Each call builds a fresh adapter, so an earlier expanded or collapsed state is lost.
        adapter = IncomingRequestsAdapter(
            invitationList, context, connectionMethod, minIncomingRequest,
            onUserClickedCallback
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with detach, so events arrive only while the view is on screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Does nothing until configure has set an IncomingRequestsAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cce: ConnectionChangedEvent) {
        (adapter as? IncomingRequestsAdapter)?.updateUser(cce.user)
    }

}
