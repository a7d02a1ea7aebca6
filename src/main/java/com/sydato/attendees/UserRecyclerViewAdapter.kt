package com.sydato.attendees

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.sydato.models.User

/**
 * A list of users: each row an item of view type 6, an empty view (its layout from the subclass)
 * when there are none, and a gap above each group of rows that shares a header id (-1: none).
 */
abstract class UserRecyclerViewAdapter<T : User>(
    val context: Context,
    protected val onClickListener: View.OnClickListener?,
    protected val showAlphabetHeaders: Boolean,
    protected val connectionMethod: String?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<T>()

    /** Sets the groups of rows apart: a gap above the first row of each header id. */
    val headerDecor: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val header = getHeaderId(position)
            if (header != -1L && (position == 0 || getHeaderId(position - 1) != header)) {
                outRect.top = view.resources.getDimensionPixelSize(com.sydato.android.R.dimen.size_normal)
            }
        }
    }

    @LayoutRes
    abstract fun getEmptyViewLayoutResource(): Int

    open fun showEmptyState() {}

    fun setAllItems(users: List<T>) {
        items.clear()
        items.addAll(users)
        if (users.isEmpty()) showEmptyState()
    }

    fun getItem(position: Int): T? = items.getOrNull(position)

    override fun getItemCount(): Int = if (items.isEmpty()) 1 else items.size

    override fun getItemViewType(position: Int): Int = if (items.isEmpty()) EMPTY_VIEW_TYPE else USER_VIEW_TYPE

    open fun getHeaderId(position: Int): Long = -1

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == EMPTY_VIEW_TYPE) {
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(getEmptyViewLayoutResource(), viewGroup, false)
            ) {}
        } else {
            ViewHolderUser(AttendeeItemView(viewGroup.context, null))
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as? ViewHolderUser)?.bind(getItem(position))
        onClickListener?.let { viewHolder.itemView.setOnClickListener(it) }
    }

    companion object {
        private const val EMPTY_VIEW_TYPE = 0
        private const val USER_VIEW_TYPE = 6
    }
}
