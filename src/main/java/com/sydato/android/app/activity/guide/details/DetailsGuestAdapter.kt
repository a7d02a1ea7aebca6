/*
 * Adapts the user list for meeting guests, using the presenter's contract to give owner rows their
 * own header and to build guest rows.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.MeetingStatusImageView.MeetingStatus.OWNER_STATUS
import com.sydato.attendees.UserRecyclerViewAdapter
import com.sydato.models.User

class DetailsGuestAdapter(context: Context) : UserRecyclerViewAdapter<User>(context, null, false, null) {

    /**
     * AbstractDetailsGuestPresenter's constructor assigns this; reading it before a presenter
     * exists throws.
     */
    lateinit var contract: DetailsGuestItemView.GuestStatusContract

    override fun getEmptyViewLayoutResource(): Int {
        return R.layout.empty_view
    }

    override fun showEmptyState() {}

    override fun getHeaderId(position: Int): Long {
        val viewType = getItemViewType(position)

        // Rows of view type 6, 7 or 8 get header id 14 when the contract reports owner status and
        // 15 otherwise; every other row gets -1.
        if (viewType == 6 || viewType == 7 || viewType == 8) {
            val item = getItem(position)
            // The owner gets a header section of its own, separate from the guests
            if (item != null)
                return if (contract.getInvitationStatus(item.id) === OWNER_STATUS) 14 else 15
        }
        return -1
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view type 6 gets a row holder that has the contract; other types fall back to the
        // base adapter.
        if (viewType == 6) {
            return DetailsGuestItemView.ViewHolder(context, viewGroup, contract)
        }
        return super.onCreateViewHolder(viewGroup, viewType)
    }

}
