/*
 * A full-screen dialog that lists a leaderboard's point-earning actions through
 * PointValueRecyclerViewAdapter. The list lives in the fragment's own items field, so setItems
 * works before the view exists, and onCreateView hands that same list to the adapter. show
 * registers the modal with ModalManager through a binding and shows it only when no fragment with
 * the same tag is present. onDismiss clears the background dim and reports the dismissal to the
 * binding.
 */
package com.sydato.android.leaderboard

import android.app.Activity
import android.content.DialogInterface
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
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DimBackgroundUtil

/**
 * Modal listing how points are earned: the actions of the leaderboard's settings, with their points
 * and how often each counts. Items may be set before or after the view exists.
 */
class PointValueModalFragment : DialogFragment() {
    /**
     * Kept outside the adapter so that items set before onCreateView survive until the view hands
     * them over.
     */
    private val items = arrayListOf<LeaderboardAction>()
    private val adapter = PointValueRecyclerViewAdapter()
    /**
     * Set only by show; if the fragment is shown any other way it stays null, and onDismiss has
     * nothing to report.
     */
    private var modalBinding: ModalManager.ModalManagerBinding? = null

    val fragmentTag: String
        get() = FRAGMENT_TAG

    /** Shows the modal unless it is already showing, as the earning history modal does. */
    fun show(activity: AppCompatActivity) {
        val fragmentManager = activity.supportFragmentManager
        // Checks both the fragment manager and this instance, so a second modal under the same tag
        // is skipped, and so is a repeat show of this one.
        val isDuplicate = fragmentManager.findFragmentByTag(fragmentTag) != null || this.isAdded

        // The binding is built even when the modal is a duplicate, replacing any earlier binding,
        // but show is called on it only when there is no duplicate.
        modalBinding = ModalManager.ModalManagerBinding(fragmentTag, object : ModalManager.ModalManagerInterface {
            override fun show() {
                this@PointValueModalFragment.show(fragmentManager, fragmentTag)
                // The dialog's own dim is turned off and the app's dim is applied instead;
                // onDismiss clears it.
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                DimBackgroundUtil.applyAppBgdDim(activity)
            }
        })

        if (!isDuplicate) {
            modalBinding!!.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.view_point_value_modal, container, false)

        val closeButtonView = view.findViewById<ImageView>(R.id.closeButton)
        closeButtonView.setOnClickListener { dismiss() }
        closeButtonView.setColorFilter(AppThemeUtil.getColor(context, R.color.app_bgd_link))

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Hands over anything setItems stored before the view existed.
        adapter.setItems(items)

        view.findViewById<TextView>(R.id.pointValueTitle).setTextColor(AppThemeUtil.getColor(context, R.color.row_text_main))
        view.setBackgroundColor(AppThemeUtil.getColor(context, R.color.row_bgd))
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Undoes the dim that show applied to the host activity.
        DimBackgroundUtil.clearDim(activity as Activity)
        modalBinding?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog's window exists by then, so the modal can be made to
        // fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** Replaces the list; the same actions set twice are listed once. */
    fun setItems(actions: List<LeaderboardAction>) {
        // Clearing first makes each call a replacement rather than an append.
        items.clear()
        items.addAll(actions)
        adapter.setItems(items)
    }

    companion object {
        const val FRAGMENT_TAG: String = "FRAGMENT_POINT_VALUE_MODAL"

        fun newInstance(): PointValueModalFragment {
            val fragment = PointValueModalFragment()
            // An empty arguments bundle; the actions arrive later through setItems, not through
            // arguments.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
