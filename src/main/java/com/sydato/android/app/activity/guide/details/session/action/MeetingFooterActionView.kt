/*
 * Shows a meeting footer in one of two layouts: edit and delete actions for the owner, or the
 * organizer's name, avatar and an accept/decline speed dial for an invitee. update picks the
 * layout from the state, or hides the view when given null. It also works with a shared dim
 * overlay over EventBus: expanding or collapsing the speed dial posts a DimOverlayEvent, and an
 * OverlayClickEvent collapses the speed dial. The subscription lasts only while the view is
 * attached to a window.
 */
package com.sydato.android.app.activity.guide.details.session.action

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sydato.android.databinding.ViewMeetingFooterActionBinding
import com.sydato.android.schedule.details.vm.MeetingInviteFooterUIState
import com.sydato.ui.component.SpeedDialView
import com.sydato.ui.component.dimoverlay.DimOverlayEvent
import com.sydato.ui.component.dimoverlay.OverlayClickEvent
import com.sydato.ui.util.ActionBarUtil
import org.greenrobot.eventbus.ThreadMode

class MeetingFooterActionView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet),
    SpeedDialView.Listener {
    private val binding: ViewMeetingFooterActionBinding = ViewMeetingFooterActionBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Hides every owner view and shows the invitee views, so switching from the owner layout
     * leaves no owner controls visible.
     */
    private fun setIsInvitee(footerUIState: MeetingInviteFooterUIState) {
        binding.isOwnerActions.visibility = View.GONE
        binding.isOwnerMessage.visibility = View.GONE

        binding.isInviteeActions.visibility = View.VISIBLE
        binding.inviteeMessage.visibility = View.VISIBLE
        binding.avatarContainer.visibility = View.VISIBLE
        binding.speedDialFab.root.visibility = View.VISIBLE
		// Accept and decline listeners are attached only when a meeting status exists; the status
		// is still passed to the speed dial either way.
		if (footerUIState.meetingStatus != null) {
            binding.speedDialFab.meetingStatusSpeedDial.setAcceptClickListener {
                footerUIState.onAcceptInviteClicked()
            }
            binding.speedDialFab.meetingStatusSpeedDial.setDeclineClickListener {
                footerUIState.onDeclineInviteClicked()
            }
        }
        binding.speedDialFab.meetingStatusSpeedDial.setState(footerUIState.meetingStatus, false)
        // Registering this view as listener routes expand and collapse to onMenuExpanded and
        // onMenuCollapsed below.
        binding.speedDialFab.meetingStatusSpeedDial.listener = this
        binding.organizerText.text = footerUIState.owner.fullName

        ActionBarUtil.setAvatarThumbnail(context, binding.avatar,
            footerUIState.owner.avatarUrl, footerUIState.owner.firstName, false)
    }

    /**
     * Mirror of setIsInvitee: shows the owner views and hides the invitee views, the avatar and
     * the speed dial.
     */
    private fun setIsOwner(footerUIState: MeetingInviteFooterUIState) {
        binding.isOwnerActions.visibility = View.VISIBLE
        binding.isOwnerMessage.visibility = View.VISIBLE

        binding.isInviteeActions.visibility = View.GONE
        binding.inviteeMessage.visibility = View.GONE
        binding.avatarContainer.visibility = View.GONE
        binding.speedDialFab.root.visibility = View.GONE

        binding.edit.setOnClickListener {
            footerUIState.onEditClicked()
        }

        binding.delete.setOnClickListener {
            footerUIState.onDeleteClicked()
        }
    }

    /**
     * Paired with unregister in onDetachedFromWindow, so a detached view receives no further
     * events.
     */
    override fun onAttachedToWindow() {
        EventBus.getDefault().register(this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Delivered on the main thread, where view operations such as collapse must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OverlayClickEvent) {
        binding.speedDialFab.meetingStatusSpeedDial.collapse()
    }

    override fun onMenuCollapsed() {
        EventBus.getDefault().post(DimOverlayEvent(false))
    }

    override fun onMenuExpanded() {
        EventBus.getDefault().post(DimOverlayEvent(true))
    }

    fun update(footerUIState: MeetingInviteFooterUIState?) {
        if (footerUIState == null) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            if (footerUIState.isOwner) {
                setIsOwner(footerUIState)
            } else {
                setIsInvitee(footerUIState)
            }
        }
    }
}
