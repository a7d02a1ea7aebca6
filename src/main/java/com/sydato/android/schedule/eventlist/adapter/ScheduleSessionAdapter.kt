/*
 * Binds the rows of one schedule day. Each row shows the session's text fields, hiding any that
 * are empty, and the registration pill only when a status exists. A meeting invitation's title and
 * footer show only when the row is an invitation. The My Schedule button's look and click action
 * come from the session's registration details. DIFF decides which rows are rebound when a new
 * list is submitted.
 */
package com.sydato.android.schedule.eventlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.databinding.ScheduleListItemBinding
import com.sydato.android.schedule.details.domain.RegistrationDetails
import com.sydato.android.schedule.vm.SessionForDateItem
import com.sydato.android.view.SessionAlertImageView

/**
 * The rows of one schedule day: time, title, track colours, place, connections attending, the
 * registration pill of a limited session and the My Schedule button, which shows whether the user
 * has the session (added or registered), is on its waitlist, or not; a meeting the user is invited to
 * has the invitation's accept and decline footer.
 */
class ScheduleSessionAdapter : ListAdapter<SessionForDateItem, ScheduleSessionAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ScheduleListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ScheduleListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val session = item.session
        with(holder.binding) {
            root.contentDescription = session.contentDescription
            eventTitle.text = session.eventTitle
            eventStartTime.text = session.startTime
            eventEndTime.text = session.endTime
            // An empty or missing end time hides the field instead of leaving a blank gap.
            eventEndTime.visibility = if (session.endTime.isNullOrEmpty()) View.GONE else View.VISIBLE
            val colors = session.trackColorsList.orEmpty()
            // No track colours hide the whole track strip; the colour view is still given the
            // empty list.
            tracksContainer.visibility = if (colors.isEmpty()) View.GONE else View.VISIBLE
            tracksView.setColors(colors)
            show(locationTextLabel, session.locationText)
            show(connectionsTextLabel, session.connectionsCountText)
            show(spacesTextLabel, session.registrationStatusUI?.statusText)
            // The pill is styled only when a status exists; without one, show() has already hidden
            // it.
            session.registrationStatusUI?.let {
                spacesTextLabel.setBackgroundResource(it.backgroundRes)
                spacesTextLabel.setTextColor(ContextCompat.getColor(root.context, it.textRes))
            }
            // A meeting the user is invited to: its title says so, its footer accepts or declines.
            val invite = if (session.meetingInvite != null) View.VISIBLE else View.GONE
            meetingInviteKeyline.visibility = invite
            meetingInviteTitle.visibility = invite
            // The title text and the footer's callbacks are bound even when hidden, so a recycled
            // view always holds this item's values.
            meetingInviteTitle.setText(R.string.MEETING_INVITATION)
            meetingInviteFooter.visibility = invite
            meetingInviteFooter.bind(item.onAcceptMeetingInviteClicked, item.onDeclineMeetingInviteClicked,
                item.isAcceptMeetingInviteInProgress, item.isDeclineMeetingInviteInProgress)
            // Every row but the last has a divider, judged by the item count at bind time.
            divider.visibility = if (position < itemCount - 1) View.VISIBLE else View.GONE
            bindRegistrationButton(item)
            scheduleItemRow.setOnClickListener { item.onSessionClicked() }
        }
    }

    /**
     * Hides the view for null or empty text, and sets the text either way.
     */
    private fun show(view: android.widget.TextView, text: String?) {
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.text = text
    }

    private fun ScheduleListItemBinding.bindRegistrationButton(item: SessionForDateItem) {
        val details = item.session.registrationDetails
        // For example, a waitlisted session shows PENDING and a tap leaves the waitlist; a full
        // session with a waitlist shows UNREGISTERED and a tap joins it. Any other state hides the
        // button.
        val (state, onClick) = when (details) {
            is RegistrationDetails.UnlimitedAddedToMySchedule -> SessionAlertImageView.State.REGISTERED to item.onRemoveUnlimitedClicked
            is RegistrationDetails.UnlimitedNotAddedToMySchedule -> SessionAlertImageView.State.UNREGISTERED to item.onAddUnlimitedClicked
            is RegistrationDetails.LimitedRegistered -> SessionAlertImageView.State.REGISTERED to item.onUnregisterFromLimitedClicked
            RegistrationDetails.LimitedWaitlisted -> SessionAlertImageView.State.PENDING to item.onRemoveFromWaitlistForLimitedClicked
            RegistrationDetails.LimitedSessionFullWithWaitlistAvailable -> SessionAlertImageView.State.UNREGISTERED to item.onAddToWaitlistClicked
            is RegistrationDetails.LimitedNotRegistered -> SessionAlertImageView.State.UNREGISTERED to item.onRegisterForLimitedClicked
            RegistrationDetails.LimitedNotLoggedIn -> SessionAlertImageView.State.UNREGISTERED to item.onLoginClicked
            else -> null to null
        }
        registrationButton.visibility = if (state == null) View.GONE else View.VISIBLE
        state?.let { registrationButton.setState(it) }
        // With no action, a tap does nothing.
        registrationButton.setOnClickListener { onClick?.invoke() }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SessionForDateItem>() {
            // Rows are matched by session id, so a changed session keeps its row position.
            override fun areItemsTheSame(a: SessionForDateItem, b: SessionForDateItem) = a.session.sessionId == b.session.sessionId
            // Only these fields count. A change to any other field of the item, such as its other
            // click callbacks, leaves the row as it was bound. The accept and decline lambdas are
            // compared by equality, so new instances cause a rebind.
            override fun areContentsTheSame(a: SessionForDateItem, b: SessionForDateItem) = a.session == b.session &&
                a.isAcceptMeetingInviteInProgress == b.isAcceptMeetingInviteInProgress &&
                a.isDeclineMeetingInviteInProgress == b.isDeclineMeetingInviteInProgress &&
                a.onAcceptMeetingInviteClicked == b.onAcceptMeetingInviteClicked &&
                a.onDeclineMeetingInviteClicked == b.onDeclineMeetingInviteClicked
        }
    }
}
