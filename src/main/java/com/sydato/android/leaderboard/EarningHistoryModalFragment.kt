/*
 * Shows a full-screen dialog listing the current user's leaderboard point actions, with their
 * avatar, a points total and an empty-history message. show() gives a ModalManager binding a
 * callback that displays the dialog and swaps the activity dim for the app background dim, and
 * calls the binding's show() unless the fragment is already present. Items can arrive before or
 * after the view exists: setItems() copies them into the fragment's list and the adapter, and
 * onCreateView() and setView() both build the total and empty state from that list. Dismissal
 * clears the dim and reports back to the binding.
 */
package com.sydato.android.leaderboard

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.app.dialog.ModalManager
import com.sydato.models.User
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.AvatarPlaceholderDrawer
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.CircleTransformation
import com.sydato.ui.util.DimBackgroundUtil
import com.squareup.picasso.Picasso
import android.content.DialogInterface

class EarningHistoryModalFragment : DialogFragment() {
    /**
     * Fragment-owned copy of the actions; the points total and empty-state visibility are computed
     * from this list, not from the adapter.
     */
    private val items = arrayListOf<LeaderboardUserActionItem>()
    /**
     * Created with the fragment so setItems() can fill it before onCreateView() attaches it to the
     * RecyclerView.
     */
    private val adapter = EarningHistoryRecyclerViewAdapter()
    /**
     * Stays null until show() runs, which is why onDismiss() checks it.
     */
    private var modalBinding: ModalManager.ModalManagerBinding? = null

    val fragmentTag: String
        get() = FRAGMENT_TAG

    fun show(activity: AppCompatActivity) {
        val fragmentManager = activity.getSupportFragmentManager()
        // A fragment with the same tag, or this instance already being added, counts as a
        // duplicate; the binding is still created and setView() still runs, only the display is
        // skipped.
        val isDuplicate = ((fragmentManager.findFragmentByTag(fragmentTag) != null) || this.isAdded)

        modalBinding = ModalManager.ModalManagerBinding(fragmentTag, object : ModalManager.ModalManagerInterface {
            override fun show() {
                // Passing fragmentTag here is what lets the duplicate check above find the
                // fragment later.
                this@EarningHistoryModalFragment.show(fragmentManager, fragmentTag)

                // the activity's own dim is replaced by the app background dim
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                DimBackgroundUtil.applyAppBgdDim(activity)

                // Empty hook, run after the dim has been applied.
                onShow()
            }
        })

        if (!isDuplicate) {
            modalBinding!!.show()
        }

        // When the view is not yet created this finds no widgets and changes nothing;
        // onCreateView() fills them from items instead.
        setView()
    }

    protected fun onShow() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.view_earning_history_modal, container, false)

        val closeButtonView = view.findViewById<ImageView>(R.id.closeButton)
        closeButtonView.setOnClickListener { dismiss() }

        val layoutManager = LinearLayoutManager(context)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // Refeeds the adapter so items set before the view existed are shown.
        adapter.setItems(items)

        val avatarView = view.findViewById<ImageView>(R.id.avatar)
        setAvatar(avatarView)

        val pointsTextView = view.findViewById<TextView>(R.id.pointsTextView)
        val titleTextView = view.findViewById<TextView>(R.id.earningHistoryTitle)
        val emptyHistoryTextView = view.findViewById<TextView>(R.id.emptyHistoryTextView)

        val mainTextColor = AppThemeUtil.getColor(context, R.color.row_text_main)

        pointsTextView.setTextColor(mainTextColor)
        titleTextView.setTextColor(mainTextColor)
        emptyHistoryTextView.setTextColor(mainTextColor)

        view.setBackgroundColor(AppThemeUtil.getColor(context, R.color.row_bgd))
        closeButtonView.setColorFilter(AppThemeUtil.getColor(context, R.color.app_bgd_link))

        // Sums every item's points, e.g. items worth 5, 10 and 3 give 18; an empty list gives 0
        // and makes the empty-history text visible.
        var points = 0
        for (item in items) {
            points += item.points
        }

        pointsTextView.text = resources.getString(R.string.LEADERBOARD_POINTS, points)
        emptyHistoryTextView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Undoes the app background dim applied in the show callback.
        DimBackgroundUtil.clearDim(activity as Activity)

        if (modalBinding != null) {
            modalBinding!!.onDismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // With no dialog the window layout is left alone; otherwise the dialog window is stretched
        // to full screen on every start.
        if (dialog == null) {
            return
        }
        dialog!!.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Sets nothing when there is no current user. A placeholder drawn from the first name (empty
     * when null) is used while Picasso loads and if loading fails; with no avatar URL it is shown
     * directly.
     */
    fun setAvatar(avatarView: ImageView) {
        val user = GlobalsUtil.CURRENT_USER
        if (user != null) {
            val fallbackBitmap = AvatarPlaceholderDrawer.createAvatar(avatarView.context, user.firstName ?: "")
            if (!user.avatar.isNullOrEmpty()) {
                Picasso.with(avatarView.context).load(user.avatar).transform(CircleTransformation()).centerCrop().fit().placeholder(fallbackBitmap).error(fallbackBitmap).into(avatarView)
            } else {
                avatarView.setImageDrawable(fallbackBitmap)
            }
        }
    }

    /**
     * Replaces the list rather than appending; duplicate actions are kept and each one counts
     * toward the total.
     */
    fun setItems(actions: List<LeaderboardUserActionItem>) {
        items.clear()
        items.addAll(actions)

        adapter.setItems(items)

        setView()
    }

    /**
     * Shared refresh for show() and setItems(); each widget is looked up again and skipped when
     * the view or widget is null.
     */
    private fun setView() {
        val pointsTextView = view?.findViewById<TextView>(R.id.pointsTextView)
        if (pointsTextView != null) {
            var points = 0
            for (item in items) {
                points += item.points
            }

            pointsTextView.text = resources.getString(R.string.LEADERBOARD_POINTS, points)
        }

        val emptyHistoryTextView = view?.findViewById<TextView>(R.id.emptyHistoryTextView)
        if (emptyHistoryTextView != null) {
            emptyHistoryTextView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val FRAGMENT_TAG: String = "FRAGMENT_EARNING_HISTORY_MODAL"

        /**
         * The arguments bundle is empty, so the actions have to be passed through setItems().
         */
        fun newInstance(): EarningHistoryModalFragment {
            val fragment = EarningHistoryModalFragment()
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }
}
