/*
 * A recycler adapter lists attendance records under sticky per-day headers, optionally with one
 * session capacity item at position 0. setSessionCapacityInfo inserts or replaces that item and
 * sets a flag. setItems and getCapacityCount rely on that flag to keep position 0 reserved and to
 * exclude it from counts. Header ids come from each record's start of day, and shouldDecorate
 * compares them so only consecutive records of the same day are decorated.
 */
package com.sydato.android.session_verification.view

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.util.AttendanceRecordItemDelegate
import com.sydato.android.session_verification.view.capacity.AttendanceRecordScanCapacityView
import com.sydato.bindableadapter.Decoratable
import com.sydato.bindableadapter.Delegate
import com.sydato.bindableadapter.DelegateAdapter
import com.sydato.models.scanning.SessionCapacityUpdate
import org.joda.time.format.DateTimeFormat

open class AttendanceRecordDelegateAdapter(
    guideId: Long,
    deleteListener: AttendanceRecordItemView.DeleteListener
) : DelegateAdapter<Any>(), StickyRecyclerHeadersAdapter<AttendanceRecordDelegateAdapter.StickyHeaderViewHolder>, AttendanceRecordAdapter, Decoratable {
    private val dateTimeFormatter = DateTimeFormat.shortDate()
    private var hasSessionCapacity = false

    init {
        registerDelegate(Delegate(SessionCapacityUpdate::class.java, AttendanceRecordScanCapacityView::class.java, R.layout.view_attendance_record_session_capacity))
        registerDelegate(AttendanceRecordItemDelegate(guideId, false, deleteListener))
    }

    /**
     * Counts rows without the capacity item, e.g. 11 rows with capacity present gives 10.
     */
    fun getCapacityCount(): Int {
        return if (hasSessionCapacity) {
            itemCount - 1
        } else {
            itemCount
        }
    }

    /**
     * Records are grouped by local calendar day; the capacity item and any other item share header
     * id -1, so no header is drawn for them.
     */
    override fun getHeaderId(position: Int): Long {
        val item = getItemAt(position)

        return if (item is AttendanceRecordItem) {
            item.timestamp.withTimeAtStartOfDay().millis
        } else {
            -1
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): StickyHeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_component_row_header_refresh, parent, false) as TextView
        return StickyHeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(
        viewHolder: StickyHeaderViewHolder,
        position: Int
    ) {
        // The header text is the start-of-day millis formatted as a locale short date.
        viewHolder.textView.text = getSectionHeaderForTimestamp(getHeaderId(position))
    }

    private fun getSectionHeaderForTimestamp(timestamp: Long): String {
        return dateTimeFormatter.print(timestamp)
    }

    /**
     * Keeps the current capacity item at index 0 ahead of the new list. A null list leaves only
     * the capacity item.
     */
    override fun setItems(items: MutableList<Any>?) {
        if (hasSessionCapacity) {
            val capacity = getItemAt(0)
            val newItems = mutableListOf<Any>()
            newItems.add(capacity)
            items?.let { newItems.addAll(items) }
            super.setItems(newItems)
        } else {
            super.setItems(items)
        }
    }

    fun setSessionCapacityInfo(sessionCapacity: SessionCapacityUpdate) {
        if (hasSessionCapacity) {
            // The item is replaced rather than updated in place, so position 0 always holds the
            // latest capacity.
            removeItem(getItemAt(0))
            addItem(0, sessionCapacity)
        } else {
            addItem(0, sessionCapacity)
            // The flag is never set back to false in this class.
            hasSessionCapacity = true
        }
    }

    override fun shouldDecorate(position: Int): Boolean {
        return if (hasSessionCapacity && position == 0) {
            // Don't decorate capacity view @ pos 0
            false
        } else {
            // A row is decorated only when the next row has the same header id, and the last row
            // never is. For example, records at positions 3 and 4 from the same day decorate
            // position 3.
            position < itemCount - 1 && getHeaderId(position) == getHeaderId(position + 1)
        }
    }

    class StickyHeaderViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
