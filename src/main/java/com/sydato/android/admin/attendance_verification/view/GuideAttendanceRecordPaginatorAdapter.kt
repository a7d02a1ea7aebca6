/*
 * Loads a guide's attendance records page by page and shows them as a capacity header followed by
 * one row per record. BasePaginator drives the loading through this object, which supplies the
 * first and next page calls, unwraps each page and receives the loaded items. The first page
 * replaces the list through setList, and later pages are appended through addList. Every list
 * change is submitted to the AttendanceRecordListAdapter, and the OnItemsUpdatedListener is told
 * once the submit completes or a load fails. A listener that has not been set yet gets none of
 * these calls.
 */
package com.sydato.android.admin.attendance_verification.view

import androidx.recyclerview.widget.RecyclerView

import com.sydato.android.rest.api.AttendanceVerificationApi
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.view.AttendanceRecordAdapter
import com.sydato.android.session_verification.view.AttendanceRecordItemView
import com.sydato.android.session_verification.view.recyclerview.AttendanceRecordListAdapter
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem
import com.sydato.android.util.BasePaginator
import com.sydato.models.PaginatedResponse
import com.sydato.models.scanning.SessionCapacityUpdate
import com.sydato.rest.rest.RetrofitProvider

import retrofit2.Call

class GuideAttendanceRecordPaginatorAdapter(
    deleteListener: AttendanceRecordItemView.DeleteListener,
    private val productIdentifier: String,
    private val guideId: Long,
    private val spaceUid: String,
) : AttendanceRecordPaginatorAdapter,
    BasePaginator.Listener<AttendanceRecordItem>,
    BasePaginator.PaginatorAdapter<PaginatedResponse<AttendanceRecordItem>, AttendanceRecordItem>
{
    private var onItemsUpdatedListener: OnItemsUpdatedListener? = null

    private val api = RetrofitProvider.newBuilderApi(AttendanceVerificationApi::class.java)
    private val listAdapter = AttendanceRecordListAdapter(guideId, false, deleteListener)
    /**
     * This class is both the paginator's listener and its page adapter, so both arguments are
     * this; the threshold comes from the companion constant.
     */
    private val paginator = BasePaginator(this, this, PAGINATOR_THRESHOLD)

    override fun attachRecyclerView(recyclerView: RecyclerView) {
        recyclerView.let {
            paginator.attach(it)
        }
    }

    override fun getAdapter(): AttendanceRecordAdapter {
        return listAdapter
    }

    override fun getCount(): Int {
        return listAdapter.itemCount
    }

    override fun refresh() {
        paginator.refresh()
    }

    override fun refreshCapacity() {
        // Counts only RecordItem entries, which leaves the capacity header out: a header plus four
        // rows reports 4.
        val update = SessionCapacityUpdate(
            0,
            listAdapter.currentList.count {
                it is AttendanceRecordListItem.RecordItem
            }
        )
        onItemsUpdatedListener?.onCapacityUpdated(update)
    }

    override fun removeRecord(record: AttendanceRecordItem) {
        val records = listAdapter.removeRecord(record)

        // Rebuild the list so the capacity header reflects the remaining record count
        val newList = mutableListOf<AttendanceRecordListItem>()
        // Only the CapacityItem is replaced, with records.size minus one for the header as its
        // count; for example, a header plus three rows gives 3. Record rows are kept as they are.
        records.forEach { item ->
            val newItem =
                (item as? AttendanceRecordListItem.CapacityItem)?.copy(
                    SessionCapacityUpdate(
                        0,
                        records.size - 1
                    )
                ) ?: item
            newList.add(newItem)
        }

        listAdapter.submitList(newList) {
            onItemsUpdatedListener?.onItemsUpdated()
        }
    }

    override fun setOnItemsUpdatedListener(onItemsUpdatedListener: OnItemsUpdatedListener) {
        this.onItemsUpdatedListener = onItemsUpdatedListener
    }

    override fun getFirstPage(): Call<PaginatedResponse<AttendanceRecordItem>> {
        return api.getAttendanceRecordForGuide(productIdentifier, guideId, spaceUid)
    }

    override fun getNextPage(url: String): Call<PaginatedResponse<AttendanceRecordItem>> {
        return api.getAttendanceRecordForGuide(url, spaceUid)
    }

    override fun adaptPage(page: PaginatedResponse<AttendanceRecordItem>): List<AttendanceRecordItem> {
        return page.results
    }

    override fun getNextUrl(page: PaginatedResponse<AttendanceRecordItem>): String? {
        return page.next
    }

    /**
     * The throwable is not inspected, and every failure is reported as onItemsUpdated followed by
     * onUnknownError.
     */
    override fun onPageLoadFailed(t: Throwable?) {
        onItemsUpdatedListener?.onItemsUpdated()
        onItemsUpdatedListener?.onUnknownError()
    }

    private fun addList(newItems: List<AttendanceRecordItem>) {
        val currentItems = listAdapter.currentList.toMutableList()

        // An empty list has no header yet, so the page is routed through setList, which creates
        // one.
        if (currentItems.isEmpty()) {
            setList(newItems)
        } else {
            // New rows are appended to a mutable copy of currentList, and that copy is submitted
            // as a new list.
            newItems.forEach { item ->
                currentItems.add(AttendanceRecordListItem.RecordItem(item))
            }

            listAdapter.submitList(currentItems) {
                onItemsUpdatedListener?.onItemsUpdated()
            }
        }
    }

    private fun setList(newItems: List<AttendanceRecordItem>) {
        val list = mutableListOf<AttendanceRecordListItem>()

        // The header count is the size of the page: 25 items give a CapacityItem of 25 ahead of 25
        // rows.
        val update = SessionCapacityUpdate(
            0,
            newItems.size
        )
        list.add(AttendanceRecordListItem.CapacityItem(update))
        newItems.forEach { item ->
            list.add(AttendanceRecordListItem.RecordItem(item))
        }

        // Listeners are notified from the submit callback, so they see the list once it is
        // committed.
        listAdapter.submitList(list) {
            onItemsUpdatedListener?.onItemsUpdated()
        }
    }

    override fun onPageLoaded(items: List<AttendanceRecordItem>, firstPage: Boolean) {
        if (firstPage) {
            setList(items)
        } else {
            addList(items)
        }
    }

    companion object {
        private const val PAGINATOR_THRESHOLD = 10
    }
}
