/*
 * Base for attendee list adapters: fills the inherited dataset from attendees, or from connections
 * turned into users, and sorts users into search-result sections. Both add paths drop entries
 * without a legacyUserId. During a search, querySearchResult can add the same user to
 * datasetSearchFiltered several times, once for each section it matches: interests, name, company
 * and position. Rows use ViewHolderAttendee built with the adapter's connectionMethod.
 */
package com.sydato.attendees

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.sydato.attendees.util.ConnectionUserFactory
import com.sydato.models.Attendee
import com.sydato.models.Connection
import com.sydato.models.User

abstract class AttendeesBaseAdapter : UserRecyclerViewAdapter<Attendee> {

    /**
     * One factory instance turns every Connection into the User shown for it.
     */
    private val connectionUserFactory = ConnectionUserFactory()

    constructor(context: Context?, onClickListener: View.OnClickListener?, showAlphabetHeaders: Boolean, connectionMethod: String?) :
            super(context, onClickListener, showAlphabetHeaders, connectionMethod)

    private fun isValidAttendee(user: User?): Boolean {
        // The safe call turns a null user into null, and TextUtils.isEmpty treats null as empty,
        // so a null user counts as invalid.
        return !TextUtils.isEmpty(user?.legacyUserId)
    }

    /**
     * A null list adds nothing, and entries are appended rather than replacing what dataset
     * already holds.
     */
    protected fun addAttendees(attendeeList: List<Attendee>?) {
        attendeeList?.let {
            for (attendee in it) {
                if (isValidAttendee(attendee)) {
                    dataset.add(AttendeeAdapterItem(attendee, AttendeeAdapterItem.ATTENDEE))
                }
            }
        }
    }

    protected open fun addConnections(connectionList: List<Connection>?) {
        connectionList?.let {
            for (connection in connectionList) {
                // The converted user is checked like an attendee, so a connection whose user lacks
                // a legacyUserId is skipped.
                val connectionUser = connectionUserFactory.getConnectionUser(connection)
                if (isValidAttendee(connectionUser)) {
                    dataset.add(AttendeeAdapterItem(connectionUser, AttendeeAdapterItem.ATTENDEE))
                }
            }
        }
    }

    @LayoutRes
    override fun getEmptyViewLayoutResource(): Int {
        return R.layout.view_empty_attendees
    }

    override fun getSearchResultViewHolder(viewGroup: ViewGroup?): RecyclerView.ViewHolder {
        return ViewHolderAttendee(viewGroup, connectionMethod)
    }

    override fun querySearchResult(query: String?, filterInterestIds: IntArray?, user: User) {
        // check interest
        val interestIds = user.interestIds
        // The interest check runs before the null-query return, so an interest-only filter still
        // yields results; it needs a non-empty filter and non-null user interests.
        if (filterInterestIds != null && filterInterestIds.isNotEmpty() &&
            interestIds != null &&
            UserRecyclerViewAdapter.containsOneOfInner(interestIds, filterInterestIds)
        ) {
            datasetSearchFiltered.add(AttendeeAdapterItem(user, AttendeeAdapterItem.SEARCH_RESULT_INTERESTS))
        }

        // A null query stops after the interest check, while an empty string still goes on to the
        // text checks.
        if (query == null) {
            return
        }

        // check name
        if (queryMatchFound(user.firstName, query) || queryMatchFound(user.lastName, query) ||
            queryMatchFound(user.getName(context), query)) {
            // The three name checks are OR-ed, so a user matching on first, last and full name is
            // still added only once to this section.
            datasetSearchFiltered.add(AttendeeAdapterItem(user, AttendeeAdapterItem.SEARCH_RESULT_ATTENDEES))
        }

        // check company
        val appProfile = user.appProfile
        // Company and position are checked only when an appProfile exists, and a user matching
        // both lands in both sections.
        if (appProfile != null) {
            if (queryMatchFound(appProfile.company, query)) {
                datasetSearchFiltered.add(
                    AttendeeAdapterItem(
                        user,
                        AttendeeAdapterItem.SEARCH_RESULT_COMPANIES
                    )
                )
            }

            // check position
            if (queryMatchFound(appProfile.position, query)) {
                datasetSearchFiltered.add(
                    AttendeeAdapterItem(
                        user,
                        AttendeeAdapterItem.SEARCH_RESULT_TITLES
                    )
                )
            }
        }
    }
}
