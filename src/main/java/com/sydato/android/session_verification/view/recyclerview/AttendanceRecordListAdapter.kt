/*
 * Feeds a RecyclerView with a mixed list of session-capacity rows and attendance-record rows,
 * diffed by AttendanceRecordListItemCallback when a list is submitted. Records are grouped under
 * sticky date headers: getHeaderId maps each row to the start-of-day millis of its record. Both
 * the header text and the divider rule in shouldDecorate derive from that id. Each item's
 * viewTypeId picks the holder in onCreateViewHolder, and onBindViewHolder casts the item to the
 * matching subclass.
 */
package com.sydato.android.session_verification.view.recyclerview

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.sydato.android.R
import com.sydato.android.databinding.ViewAttendanceRecordItemItemBinding
import com.sydato.android.databinding.ViewAttendanceRecordSessionCapacityBinding
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.view.AttendanceRecordAdapter
import com.sydato.android.session_verification.view.AttendanceRecordItemView
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem.CapacityItem
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem.Companion.VIEW_TYPE_ATTENDANCE_RECORD
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem.Companion.VIEW_TYPE_CAPACITY
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem.RecordItem
import com.sydato.android.session_verification.view.recyclerview.viewholders.AttendanceRecordListItemViewHolder
import com.sydato.android.session_verification.view.recyclerview.viewholders.BaseAttendanceRecordListItemViewHolder
import com.sydato.android.session_verification.view.recyclerview.viewholders.CapacityListItemViewHolder
import com.sydato.bindableadapter.Decoratable

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class AttendanceRecordListAdapter(
    private val guideId: Long,
    private val isSearch: Boolean,
    private val deleteListener: AttendanceRecordItemView.DeleteListener,
)
    : ListAdapter<AttendanceRecordListItem, BaseAttendanceRecordListItemViewHolder>(AttendanceRecordListItemCallback),
    AttendanceRecordAdapter,
    StickyRecyclerHeadersAdapter<AttendanceRecordListAdapter.StickyHeaderViewHolder>,
Decoratable {

    /**
     * The header holder wraps a bare TextView, so onCreateHeaderViewHolder needs the inflated
     * layout's root to be a TextView or its cast fails.
     */
    class StickyHeaderViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Uses the short date style; it is applied to a start-of-day header id, so every record from
     * one day gets the same label.
     */
    private val dateTimeFormatter: DateTimeFormatter = DateTimeFormat.shortDate()

    private fun getSectionHeaderForTimestamp(timestamp: Long): String {
        return dateTimeFormatter.print(timestamp)
    }

    /**
     * Records on the same local day share one header id: the millis at start of that day. The
     * capacity row always returns -1, so it gets no header.
     */
    override fun getHeaderId(position: Int): Long {
        val item = currentList[position]
        return when (item) {
            is RecordItem -> {
                item.attendanceRecordItem.timestamp.withTimeAtStartOfDay().millis
            }

            is CapacityItem -> {
                -1L
            }
        }
    }

    /**
     * The value must be one of the two constants that onCreateViewHolder handles, since it throws
     * for any other.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.viewTypeId
            ?: error("Item at position $position is null")
    }


    /**
     * Copies the current list, drops the first RecordItem whose id equals record.id, and submits
     * the copy so the diff animates the removal. If nothing matches, nothing is submitted and an
     * unchanged copy is returned. Callers get the new list at once, even though the adapter
     * applies it only after diffing.
     */
    fun removeRecord(record: AttendanceRecordItem): List<AttendanceRecordListItem> {
        val newList = currentList.toMutableList()
        val target = newList.firstOrNull {
            it is RecordItem && it.attendanceRecordItem.id == record.id
        }
        if (target != null) {
            newList.remove(target)
            submitList(newList)
        }
        return newList
    }

    /**
     * Decorates a row only when it is neither first nor last and the next row has the same header
     * id. For example, rows [capacity, day A, day A, day B] give false, true, false, false for
     * positions 0 to 3.
     */
    override fun shouldDecorate(position: Int): Boolean {
        // Don't decorate first itemRow
        if (position == 0) {
            return false
        }

        // Don't decorate last itemRow
        if (position >= itemCount - 1) {
            return false
        }

        // Decorate only if same day header
        return getHeaderId(position) == getHeaderId(position + 1)
    }

    /**
     * Formats the header id back into a date, so the label is the short date of that day.
     */
    override fun onBindHeaderViewHolder(vh: StickyHeaderViewHolder, position: Int) {
        vh.textView.text = getSectionHeaderForTimestamp(getHeaderId(position))
    }

    /**
     * The cast matches the holder because both come from the same item's viewTypeId.
     */
    override fun onBindViewHolder(holder: BaseAttendanceRecordListItemViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CapacityListItemViewHolder -> holder.bind(item as CapacityItem)
            is AttendanceRecordListItemViewHolder -> holder.bind(item as RecordItem, guideId, isSearch, deleteListener)
            else -> error("Unknown view holder $holder")
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): StickyHeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.view_component_row_header_refresh, parent, false
        ) as TextView
        return StickyHeaderViewHolder(view)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseAttendanceRecordListItemViewHolder {
        return when (viewType) {
            VIEW_TYPE_CAPACITY -> {
                val binding = ViewAttendanceRecordSessionCapacityBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                CapacityListItemViewHolder(binding)
            }

            VIEW_TYPE_ATTENDANCE_RECORD -> {
                val binding = ViewAttendanceRecordItemItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                AttendanceRecordListItemViewHolder(binding)
            }

            else -> error("Unknown view type $viewType")
        }
    }
}
