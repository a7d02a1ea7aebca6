/*
 * Binds leaderboard user actions to RecyclerView rows showing the points, a localized description
 * and a timestamp. setItems() replaces the adapter's own copy and redraws every row. There is one
 * view type, so every row is created as EarningHistoryItemViewHolder, and each bind reapplies
 * theme colors before filling the texts. getDescription() maps an action type to a string
 * resource, with both form types sharing one text and everything else unmatched falling back to a
 * generic unknown string.
 */
package com.sydato.android.leaderboard

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.ui.component.DateTimeTextView
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DateUtil

class EarningHistoryRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds copies of the elements passed in, so later changes to a caller's list appear only
     * after another setItems().
     */
    private val items = arrayListOf<LeaderboardUserActionItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The cast holds because onCreateViewHolder() creates only this holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EarningHistoryItemViewHolder).onBind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EarningHistoryItemViewHolder(parent)
    }

    fun setItems(earningHistoryItems: List<LeaderboardUserActionItem>) {
        items.clear()
        items.addAll(earningHistoryItems)

        // Full refresh: every visible row is rebound, with no per-item change events.
        notifyDataSetChanged()
    }

    /**
     * Returns a resource id, not text. Null, UNKNOWN and any type without its own branch give
     * R.string.UNKNOWN; e.g. CUSTOM_FORM_POINTS and FORM_POINTS both give the submitted-form
     * string.
     */
    private fun getDescription(actionType: LeaderboardActionType?): Int {
        return when (actionType) {
            LeaderboardActionType.CUSTOM_FORM_POINTS,
            LeaderboardActionType.FORM_POINTS -> R.string.LEADERBOARD_SUBMITED_FORM
            LeaderboardActionType.LOGIN_POINTS -> R.string.LEADERBOARD_LOGGED_IN_TO_APP
            LeaderboardActionType.CONNECT_POINTS -> R.string.LEADERBOARD_CONNECTED_WITH_USER
            LeaderboardActionType.LIKE_PHOTO_POINTS -> R.string.LEADERBOARD_LIKED_PHOTO
            LeaderboardActionType.POST_PHOTO_POINTS -> R.string.LEADERBOARD_POSTED_PHOTO
            LeaderboardActionType.ADD_SESSION_POINTS -> R.string.LEADERBOARD_ADDED_SESSION
            LeaderboardActionType.LIKE_SESSION_POINTS -> R.string.LEADERBOARD_LIKED_SESSION
            LeaderboardActionType.POST_SESSION_POINTS -> R.string.LEADERBOARD_POSTED_SESSION
            LeaderboardActionType.COMMENT_PHOTO_POINTS -> R.string.LEADERBOARD_COMMENTED_PHOTO
            LeaderboardActionType.LIKE_INTERACT_POINTS -> R.string.LEADERBOARD_LIKED_INTERACT
            LeaderboardActionType.POST_INTERACT_POINTS -> R.string.LEADERBOARD_POSTED_INTERACT
            LeaderboardActionType.CHECKIN_SESSION_POINTS -> R.string.LEADERBOARD_CHECKED_IN_SESSION
            LeaderboardActionType.COMMENT_SESSION_POINTS -> R.string.LEADERBOARD_COMMENTED_SESSION
            LeaderboardActionType.COMMENT_INTERACT_POINTS -> R.string.LEADERBOARD_COMMENTED_INTERACT
            else -> R.string.UNKNOWN
        }
    }

    /**
     * Inner so rows can call the adapter's getDescription(); the row layout is inflated without
     * attaching, leaving that to the RecyclerView.
     */
    inner class EarningHistoryItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_earning_history_item, parent, false)) {
        private val context: Context = itemView.context
        private val resources: Resources = itemView.resources
        private val valueTextView: TextView = itemView.findViewById(R.id.valueTextView)
        private val descriptionTextView: TextView = itemView.findViewById(R.id.descriptionTextView)
        private val timestamp: DateTimeTextView = itemView.findViewById(R.id.createdAtTextView)

        /**
         * Colors are looked up on every bind, so a recycled row picks up the current theme values.
         */
        private fun applyTheme() {
            val mainTextColor = AppThemeUtil.getColor(context, R.color.row_text_main)
            valueTextView.setTextColor(mainTextColor)
            timestamp.setTextColor(mainTextColor)
            descriptionTextView.setTextColor(AppThemeUtil.getColor(context, R.color.row_text_sub))
            itemView.setBackgroundColor(AppThemeUtil.getColor(context, R.color.row_bgd))
        }

        fun onBind(item: LeaderboardUserActionItem) {
            applyTheme()

            valueTextView.text = resources.getString(R.string.LEADERBOARD_SCORE_TITLE, item.points)
            // A null or empty createdAt clears the date by passing null instead of parsing.
            timestamp.setDate(if (!TextUtils.isEmpty(item.createdAt)) DateUtil.parseIsoTimestamp(item.createdAt) else null)
            // Actions with no matching branch show the generic unknown text.
            descriptionTextView.text = resources.getString(getDescription(item.action))
        }
    }
}
