/*
 * Feeds a RecyclerView with comments held in one mutable list, and shows a single placeholder row
 * from R.layout.view_empty_comments while that list is null or empty; a null entry also gets a
 * placeholder row. setAllItems replaces the list, and the add and remove methods edit it in place.
 * Each edit picks a narrow notify call, or falls back to notifyDataSetChanged when the placeholder
 * appears or goes, then tells the listener through onCommentsLoaded. Each comment row is bound
 * with the blocklist info and a flag for whether it is the last row, which is why edits at the end
 * also rebind the row before them.
 */
package com.sydato.android.feed.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.attendees.blocklist.data.BlocklistInfo
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.feed.card.Comment

class CommentsAdapter(
    private val onUserClickedCallback: PublicProfileLauncher.OnUserClickedCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Optional; notified after setAllItems and each add or remove, but not after setBlocklistInfo
     * or filterBlocklist.
     */
    private var mCommentsListener: CommentsListener? = null
    /**
     * Null until setAllItems is called. Before that, addItem and addItems do nothing, while
     * removeItem(Comment) throws on the !!.
     */
    private var mCommentList: MutableList<Comment?>? = null
    private var blocklistInfo: BlocklistInfo? = null

    fun interface CommentsListener {
        fun onCommentsLoaded()
    }

    fun setCommentsListener(commentsListener: CommentsListener?) {
        mCommentsListener = commentsListener
    }

    fun setAllItems(itemList: List<Comment?>?) {
        mCommentList = itemList?.toMutableList()
        onFinishedSettingAllItems()
    }

    fun setBlocklistInfo(blocklistInfo: BlocklistInfo?) {
        this.blocklistInfo = blocklistInfo
        notifyDataSetChanged()
    }

    /**
     * Drops every comment whose author id is listed and refreshes all rows. A null or empty
     * blocklist or list changes nothing, and the listener is not told either way.
     */
    fun filterBlocklist(blocklist: List<Int>?) {
        if (!blocklist.isNullOrEmpty() && !mCommentList.isNullOrEmpty()) {
            val updatedComments = mCommentList!!.filter {
                !blocklist.contains(it?.author?.id)
            }
            mCommentList = updatedComments.toMutableList()
            notifyDataSetChanged()
        }
    }

    val allItems: List<Comment?>?
        get() = mCommentList

    /**
     * Null for a position past the list, a null entry, or a call made before any list is set.
     */
    fun getItem(position: Int): Comment? {
        if (mCommentList == null || mCommentList!!.size <= position || null == mCommentList!![position]) {
            return null
        }
        return mCommentList!![position]
    }

    /**
     * A location past the end is clamped: with 3 comments, location 10 inserts at 3. Only -1 (the
     * default) refreshes every row, which also rebinds the former last row; other negative values
     * append with a single insert notice.
     */
    @JvmOverloads
    fun addItem(comment: Comment?, location: Int = -1) {
        if (mCommentList == null) {
            return
        }

        var insertIndex = if (location >= 0) {
            if (location > mCommentList!!.size) mCommentList!!.size else location
        } else {
            mCommentList!!.size
        }

        // Read before the insert: if the placeholder was showing, the count stays 1 while the row
        // changes type, so a full refresh is needed.
        val didShowEmptyView = shouldShowEmptyView()

        mCommentList!!.add(insertIndex, comment)
        if (didShowEmptyView || location == -1) {
            notifyDataSetChanged()
        } else {
            notifyItemInserted(insertIndex)
        }

        onLoadingFinished()
    }

    /**
     * startIndex is not clamped, and a value outside 0..size makes the add throw. With no list
     * yet, nothing is added or notified.
     */
    fun addItems(commentList: List<Comment>, startIndex: Int) {
        val didShowEmptyView = mCommentList != null && shouldShowEmptyView()

        for (i in commentList.indices) {
            mCommentList?.add(startIndex + i, commentList[i])
        }

        if (mCommentList == null) {
            return
        }

        if (didShowEmptyView) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(startIndex, commentList.size)
            // The row before the new ones may have been the last row, so it is rebound too.
            if (startIndex > 0) notifyItemChanged(startIndex - 1)
        }

        onLoadingFinished()
    }

    /**
     * Compares with equals and keeps going after a match, so every equal entry is removed. Throws
     * if no list has been set.
     */
    fun removeItem(commentToRemove: Comment) {
        val iterator = mCommentList!!.iterator()
        var i = 0
        while (iterator.hasNext()) {
            val comment = iterator.next()
            if (comment != null && comment == commentToRemove) {
                // Taken before removal. When the last row goes, the row before it becomes last and
                // must be rebound with the new flag. When the only row goes, the empty-view row
                // takes its place, so the count stays one.
                val isLastItem = i == itemCount - 1
                iterator.remove()

                if (shouldShowEmptyView()) {
                    notifyDataSetChanged()
                } else {
                    notifyItemRemoved(i)
                    if (isLastItem) notifyItemChanged(i - 1)
                }

                onLoadingFinished()
            }
            i++
        }
    }

    /**
     * A location at or past the end is ignored.
     */
    fun removeItem(location: Int) {
        if (mCommentList == null || mCommentList!!.size <= location) {
            return
        }
        // Same rules as above: removing the last row also rebinds the row before it, and removing
        // the only row leaves the empty-view row.
        val isLastItem = location == itemCount - 1
        mCommentList!!.removeAt(location)
        if (shouldShowEmptyView()) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(location)
            if (isLastItem) notifyItemChanged(location - 1)
        }
        onLoadingFinished()
    }

    /**
     * The range must lie within the list, or subList throws. Inside this method, the itemCount
     * parameter hides the adapter's itemCount property.
     */
    fun removeItemsInRange(startIndex: Int, itemCount: Int) {
        if (mCommentList != null) {
            mCommentList!!.subList(startIndex, startIndex + itemCount).clear()
        }
        if (mCommentList == null) {
            return
        }
        // Removing every row leaves the empty-view row, so the count stays one.
        if (shouldShowEmptyView()) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeRemoved(startIndex, itemCount)
            // The row before the removed ones may now be the last row, so it is rebound too.
            if (startIndex > 0) notifyItemChanged(startIndex - 1)
        }
        onLoadingFinished()
    }

    protected fun onFinishedSettingAllItems() {
        notifyDataSetChanged()
        onLoadingFinished()
    }

    protected fun onLoadingFinished() {
        if (mCommentsListener != null) {
            mCommentsListener!!.onCommentsLoaded()
        }
    }

    /**
     * Requires a list: every caller either checks for null first or has already used the list with
     * !!.
     */
    protected fun shouldShowEmptyView(): Boolean {
        return mCommentList!!.isEmpty()
    }

    /**
     * Only comment rows are configured; the placeholder row needs no data.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_COMMENT -> if (viewHolder is ViewHolderComment) {
                viewHolder.configure(
                        mCommentList!![position],
                        position == itemCount - 1,
                        blocklistInfo
                )
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_COMMENT -> ViewHolderComment(parent, onUserClickedCallback)
            else -> ViewHolderEmpty(parent, R.layout.view_empty_comments)
        }
    }

    /**
     * A position past the list, or one holding null, gets the placeholder type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mCommentList != null && position < mCommentList!!.size && mCommentList!![position] != null) {
            VIEW_TYPE_COMMENT
        } else {
            VIEW_TYPE_EMPTY
        }
    }

    /**
     * There is one placeholder row when there are no comments: a null or empty list gives 1, and
     * three comments give 3.
     */
    override fun getItemCount(): Int {
        return if (mCommentList != null && !shouldShowEmptyView()) {
            mCommentList!!.size
        } else {
            1
        }
    }

    companion object {
        private const val VIEW_TYPE_COMMENT = 0
        private const val VIEW_TYPE_EMPTY = 1
    }
}
