/*
 * Builds the short guest list: addOwner runs first, then guests from userMap are added until
 * userLimit entries are reached, and the view is told whether to show a "view all" link.
 */
package com.sydato.android.app.activity.guide.details

import com.sydato.android.rest.api.MeetingInvitationApi
import com.sydato.models.User

class DetailsGuestPresenter(
    adapter: DetailsGuestAdapter,
    api: MeetingInvitationApi,
    model: AbstractDetailsGuestPresenter.Model,
    private val userLimit: Int,
    private val view: View
) : AbstractDetailsGuestPresenter(
    adapter, api, model
) {
    interface View {
        fun hideViewAllGuests()
        fun showViewAllGuests()
    }

    override fun setItems() {
        val filteredUserList = java.util.ArrayList<User>()
        addOwner(filteredUserList)

        val users = userMap.values
        val iterator = users.iterator()

        // Fill up list until it is the same size as the limit or exceeds the limit
        while (filteredUserList.size < userLimit && iterator.hasNext()) {
            val user = iterator.next()
            filteredUserList.add(user)
        }

        // The + 1 counts one entry besides the users in userMap. With userLimit 3, two users give
        // 3, which is not above 3, so the link hides; three users give 4, so it shows.
        if (users.size + 1 > userLimit) {
            view.showViewAllGuests()
        } else {
            view.hideViewAllGuests()
        }

        setItemsToAdapter(filteredUserList)
    }

}
