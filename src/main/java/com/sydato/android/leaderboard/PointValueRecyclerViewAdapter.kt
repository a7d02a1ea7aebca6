/*
 * Shows a list of leaderboard actions as themed rows, each with a title, a point value, a
 * frequency pill and a description. Callers pass a whole list to setItems, which replaces the
 * adapter's own list and redraws every row. Each view holder then takes the action at its position
 * and fills its four text views. Title and description come from two parallel when blocks keyed on
 * the action type, and for some types both blocks use the same string resource.
 */
package com.sydato.android.leaderboard

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.ui.util.AppThemeUtil

class PointValueRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list: setItems copies the caller's elements into it, so later changes
     * to the caller's list show up only after setItems is called again.
     */
    private val items = mutableListOf<LeaderboardAction>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is only one view type, so viewType is ignored; the cast in onBindViewHolder
        // depends on every holder being created here.
        return PointValueItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PointValueItemViewHolder).onBind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces all contents, and an empty list clears the view; notifyDataSetChanged rebinds every
     * visible row because no per-item change is worked out.
     */
    fun setItems(pointValueItems: List<LeaderboardAction>) {
        items.clear()
        items.addAll(pointValueItems)
        notifyDataSetChanged()
    }

    /**
     * Declared inner so onBind can call the adapter's private getTitle and getDescription; the row
     * is inflated with attachToRoot false because RecyclerView attaches it itself.
     */
    inner class PointValueItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_holder_point_value_item, parent, false)) {

        private val title: TextView = itemView.findViewById(R.id.titleTextView)
        private val value: TextView = itemView.findViewById(R.id.valueTextView)
        private val frequency: TextView = itemView.findViewById(R.id.frequencyTextView)
        private val description: TextView = itemView.findViewById(R.id.descriptionTextView)
        /**
         * Taken from itemView once and reused for the theme color and string lookups on every
         * bind.
         */
        private val context: Context = itemView.context
        private val resources: Resources = itemView.resources

        /**
         * Resolves each color through AppThemeUtil on every call; SRC_ATOP tints the pill's
         * background drawable only where it already draws, so the drawable's shape is kept while
         * its color is replaced.
         */
        private fun applyTheme() {
            title.setTextColor(AppThemeUtil.getColor(context, R.color.row_text_main))
            value.setTextColor(AppThemeUtil.getColor(context, R.color.row_text_main))
            description.setTextColor(AppThemeUtil.getColor(context, R.color.row_text_sub))
            frequency.background.colorFilter = PorterDuffColorFilter(AppThemeUtil.getColor(context, R.color.pill_bgd), PorterDuff.Mode.SRC_ATOP)
            frequency.setTextColor(AppThemeUtil.getColor(context, R.color.pill_text))
            itemView.setBackgroundColor(AppThemeUtil.getColor(context, R.color.row_bgd))
        }

        fun onBind(item: LeaderboardAction) {
            // Runs before the text is set on every bind, so a recycled holder shows the colors
            // AppThemeUtil currently resolves and not those from an earlier bind.
            applyTheme()

            title.text = getTitle(item, resources)
            // The point count is the format argument; for example, points 10 is placed into the
            // LEADERBOARD_FULL_SCORE string.
            value.text = (resources.getString(R.string.LEADERBOARD_FULL_SCORE, item.points))
            // Only a frequency of exactly 1 gives the first-time label; any other value, such as 0
            // or 5, gives the every-time label.
            frequency.text = resources.getString(if (item.frequency == 1) R.string.LEADERBOARD_FIRST_TIME else R.string.LEADERBOARD_EVERY_TIME)
            description.text = getDescription(item, resources)
        }
    }

    /**
     * Looks up the row's secondary text by action type; a type with no branch here falls to else
     * and shows the UNKNOWN string.
     */
    private fun getDescription(action: LeaderboardAction, res: Resources): String {
        return when (action.actionType) {
            LeaderboardActionType.FORM_POINTS -> res.getString(R.string.LEADERBOARD_SUBMIT_FORM)
            LeaderboardActionType.LOGIN_POINTS -> res.getString(R.string.LEADERBOARD_LOG_IN_TO_APP)
            LeaderboardActionType.CONNECT_POINTS -> res.getString(R.string.LEADERBOARD_CONNECT_WITH_USERS)
            LeaderboardActionType.LIKE_PHOTO_POINTS -> res.getString(R.string.LEADERBOARD_LIKE_PHOTO)
            LeaderboardActionType.POST_PHOTO_POINTS -> res.getString(R.string.LEADERBOARD_POST_PHOTO)
            LeaderboardActionType.ADD_SESSION_POINTS -> res.getString(R.string.LEADERBOARD_ADD_SESSION)
            LeaderboardActionType.LIKE_SESSION_POINTS -> res.getString(R.string.LEADERBOARD_LIKE_SESSION)
            LeaderboardActionType.POST_SESSION_POINTS -> res.getString(R.string.LEADERBOARD_POST_SESSION)
            LeaderboardActionType.COMMENT_PHOTO_POINTS -> res.getString(R.string.LEADERBOARD_COMMENT_PHOTO)
            LeaderboardActionType.LIKE_INTERACT_POINTS -> res.getString(R.string.LEADERBOARD_LIKE_INTERACT)
            LeaderboardActionType.POST_INTERACT_POINTS -> res.getString(R.string.LEADERBOARD_POST_INTERACT)
            LeaderboardActionType.CHECKIN_SESSION_POINTS -> res.getString(R.string.LEADERBOARD_CHECKIN_SESSION)
            LeaderboardActionType.COMMENT_SESSION_POINTS -> res.getString(R.string.LEADERBOARD_COMMENT_SESSION)
            LeaderboardActionType.COMMENT_INTERACT_POINTS -> res.getString(R.string.LEADERBOARD_COMMENT_INTERACT)
            // Custom forms are labeled with the first available form name
            LeaderboardActionType.CUSTOM_FORM_POINTS -> res.getString(R.string.LEADERBOARD_SUBMIT_CUSTOM_FORM, action.formName?.values?.firstOrNull())
            else -> res.getString(R.string.UNKNOWN)
        }
    }

    /**
     * Mirrors getDescription branch for branch; a new action type has to be added to both blocks,
     * or it shows UNKNOWN in whichever one lacks it.
     */
    private fun getTitle(action: LeaderboardAction, res: Resources): String {
        return when (action.actionType) {
            LeaderboardActionType.FORM_POINTS -> res.getString(R.string.LEADERBOARD_SUBMIT_FORM)
            LeaderboardActionType.LOGIN_POINTS -> res.getString(R.string.LEADERBOARD_LOG_IN_TO_APP)
            LeaderboardActionType.CONNECT_POINTS -> res.getString(R.string.LEADERBOARD_CONNECT_WITH_A_USER)
            LeaderboardActionType.LIKE_PHOTO_POINTS -> res.getString(R.string.LEADERBOARD_LIKE_PHOTO)
            LeaderboardActionType.POST_PHOTO_POINTS -> res.getString(R.string.LEADERBOARD_POST_A_PHOTO)
            LeaderboardActionType.ADD_SESSION_POINTS -> res.getString(R.string.LEADERBOARD_ADD_SESSION_TO_MY_SCHEDULE)
            LeaderboardActionType.LIKE_SESSION_POINTS -> res.getString(R.string.LEADERBOARD_LIKE_A_SESSION_DISUSSION_POST)
            LeaderboardActionType.POST_SESSION_POINTS -> res.getString(R.string.LEADERBOARD_POST_IN_A_SESSION_DISCUSSION)
            LeaderboardActionType.COMMENT_PHOTO_POINTS -> res.getString(R.string.LEADERBOARD_COMMENT_ON_A_PHOTO)
            LeaderboardActionType.LIKE_INTERACT_POINTS -> res.getString(R.string.LEADERBOARD_LIKE_AN_INTERACT_POST)
            LeaderboardActionType.POST_INTERACT_POINTS -> res.getString(R.string.LEADERBOARD_POST_ON_INTERACT)
            LeaderboardActionType.CHECKIN_SESSION_POINTS -> res.getString(R.string.LEADERBOARD_BE_VERIFIED_FOR_A_SESSION)
            LeaderboardActionType.COMMENT_SESSION_POINTS -> res.getString(R.string.LEADERBOARD_COMMENT_ON_A_SESSION_DISCUSSION_POST)
            LeaderboardActionType.COMMENT_INTERACT_POINTS -> res.getString(R.string.LEADERBOARD_COMMENT_ON_AN_INTERACT_POST)
            // Same resource and argument as the description branch; when formName is null or has
            // no values, null is passed as the format argument.
            LeaderboardActionType.CUSTOM_FORM_POINTS -> res.getString(R.string.LEADERBOARD_SUBMIT_CUSTOM_FORM, action.formName?.values?.firstOrNull())
            else -> res.getString(R.string.UNKNOWN)
        }
    }
}
