/*
 * Builds the adapter's list with the owner first, when one is set, followed by every user in
 * userMap in its insertion order.
 */
package com.sydato.android.app.activity.guide.details

import com.sydato.android.rest.api.MeetingInvitationApi
import com.sydato.models.User

class AllGuestPresenter(adapter: DetailsGuestAdapter, api: MeetingInvitationApi, model: AbstractDetailsGuestPresenter.Model) : AbstractDetailsGuestPresenter(adapter, api, model) {

    override fun setItems() {
        val users = ArrayList<User>()
        addOwner(users)
        users.addAll(userMap.values)

        setItemsToAdapter(users)
    }

}
