/*
 * Loads a session's attendance records page by page into a list adapter and keeps the session
 * capacity shown alongside them. It acts as the paginator's page adapter, building first-page and
 * next-page calls and unpacking responses. It also acts as the paginator's listener, replacing or
 * appending items and taking capacity metadata. Capacity can also be fetched on its own with
 * refreshCapacity. Every change is reported to one optional listener.
 */
package com.sydato.android.admin.attendance_verification.view

import androidx.recyclerview.widget.RecyclerView

import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.models.AttendanceRecordResponse
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.android.session_verification.view.AttendanceRecordAdapter
import com.sydato.android.session_verification.view.AttendanceRecordDelegateAdapter
import com.sydato.android.session_verification.view.AttendanceRecordItemView
import com.sydato.android.util.BasePaginator
import com.sydato.android.util.PaginatorWithMetadata
import com.sydato.models.scanning.SessionCapacityUpdate
import com.sydato.rest.rest.RetrofitProvider

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SessionAttendanceRecordPaginatorAdapter :
    AttendanceRecordPaginatorAdapter,
    PaginatorWithMetadata.Listener<AttendanceRecordItem, SessionCapacityUpdate>,
    BasePaginator.PaginatorAdapter<AttendanceRecordResponse, AttendanceRecordItem>
{
    /**
     * Product, session and space identifiers go with every first-page and capacity request, and
     * the space id also goes with next-page requests.
     */
    private val productIdentifier: String
    private val spaceUid: String
    private val sessionId: Long
    private val api: SessionAttendanceApi
    private val adapter: AttendanceRecordDelegateAdapter
    private val paginator: PaginatorWithMetadata<AttendanceRecordResponse, AttendanceRecordItem, SessionCapacityUpdate>
    /**
     * Stays null until setOnItemsUpdatedListener is called, and until then every notification is
     * skipped.
     */
    private var onItemsUpdatedListener: OnItemsUpdatedListener? = null

    constructor(
        deleteListener: AttendanceRecordItemView.DeleteListener,
        productIdentifier: String,
        guideId: Long,
        sessionId: Long,
        spaceUid: String
    ) {
        this.productIdentifier = productIdentifier
        this.sessionId = sessionId
        this.spaceUid = spaceUid
        this.api = RetrofitProvider.newBuilderApi(SessionAttendanceApi::class.java)
        // The guide id is used only by the item adapter, together with the delete listener.
        this.adapter = AttendanceRecordDelegateAdapter(guideId, deleteListener)
        // This object is passed as both the listener and the page adapter, with a threshold of 10.
        this.paginator = PaginatorWithMetadata(this, this, PAGINATOR_THRESHOLD)
    }

    override fun attachRecyclerView(recyclerView: RecyclerView) {
        paginator.attach(recyclerView)
    }

    override fun getAdapter(): AttendanceRecordAdapter = adapter

    override fun getCount(): Int = adapter.itemCount

    override fun getFirstPage(): Call<AttendanceRecordResponse> {
        // The first page is addressed by identifiers, and later pages by the URL the server
        // returned.
        return api.getAttendanceRecordForSession(productIdentifier, sessionId, spaceUid)
    }

    override fun getNextPage(url: String): Call<AttendanceRecordResponse> {
        return api.getAttendanceRecordForSession(url, spaceUid)
    }

    override fun onPageLoadFailed(t: Throwable?) {
        // Reports the error and then an update, so listeners see the same update signal as after a
        // successful load.
        onItemsUpdatedListener?.onUnknownError()
        onItemsUpdatedListener?.onItemsUpdated()
    }

    override fun onPageLoaded(items: MutableList<AttendanceRecordItem?>, firstPage: Boolean) {
        // A first page replaces all items and drops nulls, while later pages are appended
        // unfiltered.
        if (firstPage) {
            adapter.setItems(items.filterNotNull().toMutableList<Any>())
        } else {
            adapter.addItems(items)
        }

        onItemsUpdatedListener?.onItemsUpdated()
    }

    override fun adaptPage(page: AttendanceRecordResponse): MutableList<AttendanceRecordItem?> {
        return page.getResults()
    }

    override fun getNextUrl(page: AttendanceRecordResponse): String? {
        // Takes the next-page link from the response, which is the URL that getNextPage receives.
        return page.next
    }

    override fun onMetadataLoaded(metadata: SessionCapacityUpdate?) {
        // Null metadata is ignored, so the capacity already shown stays in place.
        if (metadata != null) {
            adapter.setSessionCapacityInfo(metadata)
            onItemsUpdatedListener?.onCapacityUpdated(metadata)
        }
    }

    override fun refresh() {
        paginator.refresh()
    }

    override fun refreshCapacity() {
        // Fetches capacity apart from paging and updates the adapter and the listener the same way
        // onMetadataLoaded does.
        api.getCapacityForSession(productIdentifier, sessionId, spaceUid).enqueue(object : Callback<SessionCapacityUpdate?> {
            override fun onResponse(
                call: Call<SessionCapacityUpdate?>,
                response: Response<SessionCapacityUpdate?>
            ) {
                // Unsuccessful responses and empty bodies leave the capacity unchanged.
                if (response.isSuccessful && response.body() !== null) {
                    val sessionCapacityUpdate = response.body()!!

                    adapter.setSessionCapacityInfo(sessionCapacityUpdate)
                    onItemsUpdatedListener?.onCapacityUpdated(sessionCapacityUpdate)
                }
            }

            // Failures are dropped silently and no error reaches the listener.
            override fun onFailure(
                call: Call<SessionCapacityUpdate?>,
                t: Throwable
            ) {
            }
        })
    }

    override fun removeRecord(record: AttendanceRecordItem) {
        // Removes the record only from the local list, and no request is made here.
        adapter.removeItem(record)
        onItemsUpdatedListener?.onItemsUpdated()
    }

    override fun setOnItemsUpdatedListener(onItemsUpdatedListener: OnItemsUpdatedListener) {
        // Replaces any earlier listener, because only one is held.
        this.onItemsUpdatedListener = onItemsUpdatedListener
    }

    companion object {
        private const val PAGINATOR_THRESHOLD = 10
    }
}
