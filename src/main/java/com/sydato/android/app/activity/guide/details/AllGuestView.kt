/*
 * Hosts a toolbar and a list of a meeting's owner and guests, and acts as the presenter's Model so
 * fetched invitations get stored. onCreate looks up the ad hoc schedule item for the guide and
 * gathers its stored invitations, its owner and the cached guest users. It then sets up the list
 * and hands all of this to the presenter, which fills the adapter right away and again when the
 * invitation request returns.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.sydato.android.databinding.ViewAllGuestBinding
import com.sydato.android.rest.api.MeetingInvitationApi
import com.sydato.android.schedule.adhoc.util.MeetingInvitationUtil
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.schedule.util.ScheduleUtilKotlin
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.rest.rest.RetrofitProvider

class AllGuestView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet), AbstractDetailsGuestPresenter.Model {

    private val binding: ViewAllGuestBinding = ViewAllGuestBinding.inflate(LayoutInflater.from(context), this)

    val toolbar: Toolbar = binding.toolbar

    private val adapter: DetailsGuestAdapter = DetailsGuestAdapter(context)
    private val api = RetrofitProvider.newBuilderApi(MeetingInvitationApi::class.java)
    /**
     * Building the presenter sets it as the adapter's contract, so this has to happen before the
     * list binds any rows.
     */
    private val presenter = AllGuestPresenter(adapter, api, this)

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(adapter.headerDecor)
    }

    fun onCreate(scheduleItemId: Long?, guide : Guide) {
        val scheduleItem = ScheduleUtilKotlin.getAdHocScheduleItem(context, guide.guideId, scheduleItemId)
        val setUpInviteList = ScheduleUtil.getAllRelevantInvitations(context, scheduleItem)
        val guestList = scheduleItem?.guestList

        initRecyclerView()
        val owner = ScheduleUtilKotlin.getAdHocScheduleItemOwner(context, scheduleItem)
        val cachedUserList = ScheduleUtil.getUsersFromCache(context, guestList, guide.productIdentifier)

        // When no schedule item is found, meetingId is null, so the presenter makes no request and
        // shows only what it was given here.
        presenter.init(scheduleItem?.meetingId, owner, setUpInviteList, cachedUserList)

    }

    /**
     * The presenter's callback calls this only for a successful response, before it rebuilds its
     * maps.
     */
    override fun saveInvitations(invitations: List<MeetingInvitation>?) {
        MeetingInvitationUtil.saveMeetingInvitationsAndClear(context, invitations)
    }

}
