/*
 * Shows a leaderboard as one header row for the top three users, followed by one row for each
 * remaining user. setItems splits the incoming list into the first three users and the rest.
 * getItemCount, getItemViewType and onBindViewHolder all rely on that split: position 0 is the
 * header and position n shows items[n - 1]. Both view holders are inner classes, so they read the
 * adapter's modal fragments, the active flag and the shared setAvatar helper. Rows and header
 * slots that belong to the signed-in user are highlighted and open the earning-history modal when
 * tapped.
 */
package com.sydato.android.leaderboard

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.AvatarPlaceholderDrawer
import com.sydato.ui.component.Keyline
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.CircleTransformation
import com.squareup.picasso.Picasso

/**
 * activity is passed to both modals' show calls and to AuthActivity.start when the login button is
 * tapped.
 */
class LeaderboardRecyclerViewAdapter(
    val activity: AppCompatActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds up to the first three users from the last setItems call; while it is empty there is no
     * header row, and the list shows nothing.
     */
    private val topThreeUsers = ArrayList<LeaderboardUserItem>()
    /**
     * Holds the users from the fourth onward, in list order, so items[i] is shown with rank i + 4.
     */
    private val items = ArrayList<LeaderboardUserItem>()

    /**
     * Both modals are optional; while a field is null, the taps that would open that modal do
     * nothing.
     */
    private var pointValueModal: PointValueModalFragment? = null
    private var earningHistoryModal: EarningHistoryModalFragment? = null

    /**
     * Read only when the header is bound, so a change through setIsActive appears the next time
     * the header is rebound.
     */
    private var isActive = true

    override fun getItemCount(): Int {
        // The header counts as one row only when there is at least one user: 10 users give 1 + 7 =
        // 8 rows, and an empty list gives 0.
        return items.size + if (topThreeUsers.isNotEmpty()) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TOP_THREE) {
            LeaderboardTopThreeItemViewHolder(parent)
        } else {
            LeaderboardUserItemViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position p > 0 shows items[p - 1] with rank p + 3, so position 1 shows the fourth user
        // of the list as rank 4.
        if (position == 0) {
            (holder as LeaderboardTopThreeItemViewHolder).onBind(topThreeUsers)
        } else {
            (holder as LeaderboardUserItemViewHolder).onBind(items[position - 1], position + 3)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_TOP_THREE
        } else {
            TYPE_REGULAR
        }
    }

    fun setItems(leaderboardUserItems: List<LeaderboardUserItem>) {
        // Both lists are cleared first, so nothing from the previous call survives.
        topThreeUsers.clear()
        items.clear()

        // A list of three or fewer users goes entirely into the header and leaves no regular rows;
        // a longer list is split at index 3.
        if (leaderboardUserItems.size > 3) {
            topThreeUsers.addAll(leaderboardUserItems.subList(0, 3))
            items.addAll(leaderboardUserItems.subList(3, leaderboardUserItems.size))
        } else {
            topThreeUsers.addAll(leaderboardUserItems)
        }
        // Every row is refreshed, because both the header contents and every rank may have
        // shifted.
        notifyDataSetChanged()
    }

    /**
     * The modal setters only store the value and rebind nothing; click listeners read these fields
     * at tap time, so a modal set after binding still opens.
     */
    fun setPointValueModal(pointValueModal: PointValueModalFragment?) {
        this.pointValueModal = pointValueModal
    }

    fun setEarningHistoryModal(earningHistoryModal: EarningHistoryModalFragment?) {
        this.earningHistoryModal = earningHistoryModal
    }

    /**
     * Stores the flag without notifying the adapter; the pause banner only changes when the header
     * is next bound.
     */
    fun setIsActive(isActive: Boolean) {
        this.isActive = isActive
    }

    /**
     * Row for a user ranked fourth or lower; its views are looked up once and reused each time the
     * row is recycled.
     */
    inner class LeaderboardUserItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_holder_leaderboard_user_item, parent, false)
    ) {
        private val context = itemView.context
        private val nameView: TextView = itemView.findViewById(R.id.name)
        private val rankView: TextView = itemView.findViewById(R.id.rank)
        private val scoreView: TextView = itemView.findViewById(R.id.score)
        private val avatarView: ImageView = itemView.findViewById(R.id.avatarView)

        /**
         * Colors are reset on every bind, which also undoes the link color that a previous bind
         * for the signed-in user may have left on nameView.
         */
        private fun applyTheme() {
            val textColor = AppThemeUtil.getColor(context, R.color.row_text_main)
            rankView.setTextColor(textColor)
            nameView.setTextColor(textColor)
            scoreView.setTextColor(textColor)
            itemView.setBackgroundColor(AppThemeUtil.getColor(context, R.color.row_bgd))
        }

        fun onBind(item: LeaderboardUserItem, rank: Int) {
            applyTheme()
            rankView.text = rank.toString()
            // Without a first name the anonymous string is used; both names are passed as format
            // arguments in either case.
            nameView.text = itemView.resources.getString(
                if (item.firstName.isNullOrEmpty()) R.string.LEADERBOARD_ANONYMOUS else R.string.LEADERBOARD_FIRST_LAST_NAME,
                item.firstName, item.lastName
            )
            scoreView.text = itemView.resources.getString(R.string.LEADERBOARD_SCORE, item.score)

            setAvatar(avatarView, item.avatarUrl, item.firstName)

            // The signed-in user's row is found by comparing the item id with the current user's
            // id converted to a string.
            if (item.id == GlobalsUtil.CURRENT_USER?.id.toString()) {
                nameView.setTypeface(nameView.typeface, Typeface.BOLD)
                nameView.setTextColor(AppThemeUtil.getColor(context, R.color.app_bgd_link))

                itemView.setOnClickListener { earningHistoryModal?.show(activity) }
            } else {
                // Both branches set the typeface and the click listener, so a recycled row that
                // last showed the signed-in user loses its bold text and tap action.
                nameView.setTypeface(null, Typeface.NORMAL)
                itemView.setOnClickListener(null)
            }
        }
    }

    /**
     * Header row showing up to three top users, the how-to, login and my-points buttons, and the
     * pause banner.
     */
    inner class LeaderboardTopThreeItemViewHolder(private val parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.leaderboard_top_three_users_row_view, parent, false)
        ) {

        private val topOneName: TextView = itemView.findViewById(R.id.topOneName)
        private val topOneScore: TextView = itemView.findViewById(R.id.topOneScore)
        private val topOneAvatar: ImageView = itemView.findViewById(R.id.topOneAvatar)
        private val topOneRank: TextView = itemView.findViewById(R.id.topOneRank)
        private val topTwoName: TextView = itemView.findViewById(R.id.topTwoName)
        private val topTwoScore: TextView = itemView.findViewById(R.id.topTwoScore)
        private val topTwoAvatar: ImageView = itemView.findViewById(R.id.topTwoAvatar)
        private val topTwoRank: TextView = itemView.findViewById(R.id.topTwoRank)
        private val topThreeName: TextView = itemView.findViewById(R.id.topThreeName)
        private val topThreeScore: TextView = itemView.findViewById(R.id.topThreeScore)
        private val topThreeAvatar: ImageView = itemView.findViewById(R.id.topThreeAvatar)
        private val topThreeRank: TextView = itemView.findViewById(R.id.topThreeRank)

        private val howToButton: AppCompatButton = itemView.findViewById(R.id.howToButton)
        private val loginButton: AppCompatButton = itemView.findViewById(R.id.loginButton)
        private val myPointsButton: AppCompatButton = itemView.findViewById(R.id.myPointsButton)

        private val pauseBanner: TextView = itemView.findViewById(R.id.pauseBanner)
        private val keyline: Keyline = itemView.findViewById(R.id.keyline)

        private val rowView: LinearLayout = itemView.findViewById(R.id.row_view)

        private val context = itemView.context
        private val res = itemView.resources

        /**
         * The background is set on the row, on the item view and on the inner top-three layout;
         * that layout is looked up again on each bind rather than cached.
         */
        private fun applyTheme() {
            val bgColor = AppThemeUtil.getColor(context, R.color.list_header_bgd)
            rowView.setBackgroundColor(bgColor)
            itemView.setBackgroundColor(bgColor)
            itemView.findViewById<ConstraintLayout>(R.id.topThreeView).apply {
                setBackgroundColor(bgColor)
            }

            val textColor = AppThemeUtil.getColor(context, R.color.list_header_text)
            topOneName.setTextColor(textColor)
            topOneScore.setTextColor(textColor)
            topOneRank.setTextColor(textColor)
            topTwoName.setTextColor(textColor)
            topTwoScore.setTextColor(textColor)
            topTwoRank.setTextColor(textColor)
            topThreeName.setTextColor(textColor)
            topThreeScore.setTextColor(textColor)
            topThreeRank.setTextColor(textColor)

            // Only the login and my-points buttons get the link color; howToButton's text color is
            // not changed here.
            val linkColor = AppThemeUtil.getColor(context, R.color.app_bgd_link)
            loginButton.setTextColor(linkColor)
            myPointsButton.setTextColor(linkColor)

        }

        private fun setActiveEarningState(isActive: Boolean) {
            // The keyline and the pause banner appear only while earning is inactive.
            val visibility = if (isActive) View.GONE else View.VISIBLE
            keyline.visibility = visibility
            pauseBanner.visibility = visibility
        }

        private fun setLoggedInButtonState(isLoggedIn: Boolean) {
            // howToButton is visible in both states; signing in swaps the login button for the
            // my-points button.
            if (isLoggedIn) {
                loginButton.visibility = View.GONE
                howToButton.visibility = View.VISIBLE
                myPointsButton.visibility = View.VISIBLE
            } else {
                loginButton.visibility = View.VISIBLE
                howToButton.visibility = View.VISIBLE
                myPointsButton.visibility = View.GONE
            }
        }

        private fun setTopThreeItemVisibility(visible: Boolean) {
            val visibility = if (visible) View.VISIBLE else View.GONE
            topThreeRank.visibility = visibility
            topThreeAvatar.visibility = visibility
            topThreeName.visibility = visibility
            topThreeScore.visibility = visibility
        }

        private fun setTopTwoItemVisibility(visible: Boolean) {
            val visibility = if (visible) View.VISIBLE else View.GONE
            topTwoRank.visibility = visibility
            topTwoAvatar.visibility = visibility
            topTwoName.visibility = visibility
            topTwoScore.visibility = visibility
        }

        /**
         * Every use of the nullable views is null-guarded, so a missing view is skipped rather
         * than failing.
         */
        private fun setTopUserView(
            user: LeaderboardUserItem,
            nameTextView: TextView?,
            scoreTextView: TextView?,
            avatarView: ImageView?
        ) {
            setAvatar(avatarView, user.avatarUrl, user.firstName)

            nameTextView?.text = res.getString(
                if (user.firstName.isNullOrEmpty()) R.string.LEADERBOARD_ANONYMOUS else R.string.LEADERBOARD_FIRST_LAST_NAME,
                user.firstName, user.lastName
            )
            scoreTextView?.text = res.getString(R.string.LEADERBOARD_SCORE, user.score)

            // Same current-user match as the regular rows: the signed-in user's name gets the link
            // color, and both the name and the avatar open the earning-history modal.
            if (user.id == GlobalsUtil.CURRENT_USER?.id.toString()) {
                nameTextView?.setTextColor(AppThemeUtil.getColor(context, R.color.app_bgd_link))
                avatarView?.apply {
                    setOnClickListener { earningHistoryModal?.show(activity) }
                }
                nameTextView?.apply {
                    setOnClickListener { earningHistoryModal?.show(activity) }
                }
            } else {
                // Restores the header text color and clears the listeners, because the header may
                // be recycled from a bind in which this slot held the signed-in user.
                nameTextView?.setTextColor(AppThemeUtil.getColor(context, R.color.list_header_text))
                avatarView?.apply {
                    setOnClickListener(null)
                }
                nameTextView?.apply {
                    setOnClickListener(null)
                }
            }
        }

        fun onBind(items: List<LeaderboardUserItem>) {
            applyTheme()

            // Listeners are reassigned on each bind and look up the modal fields only when tapped.
            howToButton.setOnClickListener { pointValueModal?.show(activity) }

            loginButton.setOnClickListener {
                AuthActivity.start(activity, AuthRoute.AuthLanding)
            }
            myPointsButton.setOnClickListener { earningHistoryModal?.show(activity) }

            // The login state comes from whether a current user exists at bind time, so signing in
            // or out shows up only after a rebind.
            setLoggedInButtonState(GlobalsUtil.CURRENT_USER != null)
            setActiveEarningState(isActive)

            // The first slot is never hidden; slots two and three follow the list size, so two
            // users show slots one and two and hide slot three.
            if (items.isNotEmpty()) {
                setTopUserView(items[0], topOneName, topOneScore, topOneAvatar)

                when {
                    items.size > 2 -> {
                        setTopTwoItemVisibility(true)
                        setTopUserView(items[1], topTwoName, topTwoScore, topTwoAvatar)
                        setTopThreeItemVisibility(true)
                        setTopUserView(items[2], topThreeName, topThreeScore, topThreeAvatar)
                    }

                    items.size == 2 -> {
                        setTopTwoItemVisibility(true)
                        setTopUserView(items[1], topTwoName, topTwoScore, topTwoAvatar)
                        setTopThreeItemVisibility(false)
                    }

                    else -> {
                        // With a single user, slots two and three are both hidden.
                        setTopTwoItemVisibility(false)
                        setTopThreeItemVisibility(false)
                    }
                }
            }
        }
    }

    /**
     * Used by both holders; the placeholder is drawn from the first name, or from an empty string
     * when there is none, and it covers a missing URL, an image still loading and a failed load.
     */
    private fun setAvatar(avatarView: ImageView?, avatarUrl: String?, firstName: String?) {
        val placeholder: Drawable = AvatarPlaceholderDrawer.createAvatar(avatarView?.context, firstName ?: "")

        if (!avatarUrl.isNullOrEmpty()) {
            // Picasso's fit waits for the view to be measured, then centre-crops the image to that
            // size, and CircleTransformation rounds it.
            Picasso.with(avatarView?.context).load(avatarUrl)
                .transform(CircleTransformation())
                .centerCrop()
                .fit()
                .placeholder(placeholder)
                .error(placeholder)
                .into(avatarView)
        } else {
            avatarView?.setImageDrawable(placeholder)
        }
    }

    companion object {
        /**
         * View types returned by getItemViewType; only position 0 gets TYPE_TOP_THREE.
         */
        private const val TYPE_TOP_THREE = 0
        private const val TYPE_REGULAR = 1
    }
}
