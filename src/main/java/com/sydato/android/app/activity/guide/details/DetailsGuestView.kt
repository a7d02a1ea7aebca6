/*
 * Lists a meeting's guests under a schedule item, capped at three rows, with a link to the full
 * list. update gathers the invitations, the owner and the cached users and passes them to
 * DetailsGuestPresenter. The presenter uses this view both as its View, for the link, and as its
 * Model, for saving invitations. While attached, the view listens on the default EventBus for
 * schedule updates and asks the presenter to refresh the current user's invitation for the last
 * item passed to update.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent
import com.sydato.android.databinding.ViewDetailsGuestBinding
import com.sydato.android.rest.api.MeetingInvitationApi
import com.sydato.android.schedule.adhoc.util.MeetingInvitationUtil
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.schedule.util.ScheduleUtilKotlin
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.MeetingInvitation
import com.sydato.rest.rest.RetrofitProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DetailsGuestView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet), DetailsGuestPresenter.View, AbstractDetailsGuestPresenter.Model {
    private val binding: ViewDetailsGuestBinding = ViewDetailsGuestBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = DetailsGuestAdapter(context)
    private val api: MeetingInvitationApi = RetrofitProvider.newBuilderApi(MeetingInvitationApi::class.java)
    /**
     * Maximum number of rows shown; the presenter shows the view-all link once the guests plus one
     * exceed it.
     */
    private val userLimit = 3

    private val presenter = DetailsGuestPresenter(adapter, api, this, userLimit, this)

    private var scheduleItem: AdHocScheduleItem? = null

    fun update(guideId: Long, productIdentifier: String, scheduleItem: AdHocScheduleItem?) {
        val meetingInvitations = ScheduleUtil.getAllRelevantInvitations(context, scheduleItem)
        val guests = scheduleItem?.guestList

        // Stored before the visibility check, so onEvent uses this item even when the view ends up
        // hidden.
        this.scheduleItem = scheduleItem

        // The view is hidden when there is no item, or when there are neither invitations nor
        // guests. It is shown again on a later update that has something to list.
        if (scheduleItem == null || (meetingInvitations.isNullOrEmpty() && guests.isNullOrEmpty())) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        // Runs on every visible update, attaching the same adapter with a new LinearLayoutManager
        // each time.
        initRecyclerView()

        val meetingInvitationOwner = scheduleItem.let { ScheduleUtilKotlin.getAdHocScheduleItemOwner(context, it) }
        val userMap = ScheduleUtil.getUsersFromCache(context, guests, productIdentifier)

        // Rebound on each update so that a click opens the full list for the current item and
        // guide.
        binding.viewAllGuests.setOnClickListener {
            ViewAllGuestActivity.startActivity(context, guideId, scheduleItem.id.toLong())
        }

        presenter.init(scheduleItem.meetingId, meetingInvitationOwner, meetingInvitations, userMap)
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
    }

    override fun hideViewAllGuests() {
        binding.viewAllGuestsContainer.visibility = View.GONE
    }

    override fun showViewAllGuests() {
        binding.viewAllGuestsContainer.visibility = View.VISIBLE
    }

    override fun saveInvitations(invitations: List<MeetingInvitation>?) {
        MeetingInvitationUtil.saveMeetingInvitationsAndClear(context, invitations)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister in onDetachedFromWindow, so events reach this view only while
        // it is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msue: MyScheduleUpdateEvent) {
        // Before the first update, or after an update with a null item, scheduleItem is null and
        // the event is ignored.
        scheduleItem?.let {
            presenter.updateInvitation(ScheduleUtilKotlin.getMyRelevantMeetingInvitation(context, it))
        }
    }
}
