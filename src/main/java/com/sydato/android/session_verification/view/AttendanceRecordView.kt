/*
 * A container view for the attendance record list wires its recycler view to the adapter the
 * paginator supplies. It reacts to paginator callbacks by toggling list visibility, footer color,
 * the loading spinner, the refresh state and the empty-state capacity view. init must run before
 * refresh, removeRecord or any swipe, because paginatorAdapter is lateinit. onFinishInflate reads
 * the theme colors and hooks swipe-to-refresh to the paginator, and the footer slides in and out
 * through showFooter and hideFooter.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.admin.attendance_verification.view.AttendanceRecordPaginatorAdapter
import com.sydato.android.admin.attendance_verification.view.OnItemsUpdatedListener
import com.sydato.android.databinding.ViewAttendanceRecordBinding
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.view.recyclerview.AttendanceRecordListAdapter
import com.sydato.models.scanning.SessionCapacityUpdate
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.lightenOrDarkenBy

class AttendanceRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {
    private lateinit var paginatorAdapter: AttendanceRecordPaginatorAdapter
    private val binding: ViewAttendanceRecordBinding = ViewAttendanceRecordBinding.inflate(LayoutInflater.from(context), this)
    val manuallyVerifyUser: ComponentButton = binding.manuallyVerifyUser
    val swipeRefreshLayout: SwipeRefreshLayout = binding.swipeRefreshLayout

    /**
     * Both colors hold -1 until onFinishInflate fills them from the app background color.
     */
    @ColorInt
    private var appBgd = -1
    @ColorInt
    private var appBgdModified = -1

    private fun bindCapacity(sessionCapacityUpdate: SessionCapacityUpdate) {
        binding.emptyStateCapacityView.bindObject(sessionCapacityUpdate)
    }

    private fun refreshCapacity() {
        paginatorAdapter.refreshCapacity()
    }

    private fun refreshEmptyState() {
        // The empty state stays visible while the paginator has at most one item, so a list
        // holding a single entry still shows it.
        binding.emptyStateContainer.visibility = if (paginatorAdapter.getCount() > 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun hideFooter() {
        binding.footer.animate().cancel()

        // The footer jumps down by its own height without animating. Before layout its height is
        // 0, so nothing moves.
        binding.footer.translationY = binding.footer.height.toFloat()
        binding.footer.alpha = 0f
    }

    fun init(paginatorAdapter: AttendanceRecordPaginatorAdapter) {
        this.paginatorAdapter = paginatorAdapter

        val adapter = paginatorAdapter.getAdapter()

        // Adapters of any other type get no adapter, layout manager or sticky header decoration
        // here.
        when (adapter) {
            is AttendanceRecordListAdapter -> {
                binding.recyclerView.adapter = adapter
                binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
                binding.recyclerView.addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
            }

            is AttendanceRecordDelegateAdapter -> {
                binding.recyclerView.adapter = adapter
                binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
                binding.recyclerView.addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
            }
        }

        paginatorAdapter.attachRecyclerView(binding.recyclerView)

        paginatorAdapter.setOnItemsUpdatedListener(object : OnItemsUpdatedListener {
            override fun onItemsUpdated() {
                binding.recyclerView.visibility = if (paginatorAdapter.getCount() == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                // An empty list uses the modified background, so the footer matches the
                // empty-state panel.
                binding.footer.setBackgroundColor(if (paginatorAdapter.getCount() == 0) appBgdModified else appBgd)

                // Every items update also asks the paginator to refresh capacity.
                refreshCapacity()
                setLoading(false)
                binding.swipeRefreshLayout.isRefreshing = false
            }

            override fun onUnknownError() {
                Snackbar.make(this@AttendanceRecordView, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_SHORT).show()
            }

            override fun onCapacityUpdated(sessionCapacityUpdate: SessionCapacityUpdate) {
                // The empty-state check also runs on capacity updates, and the capacity is bound
                // into the empty-state view.
                refreshEmptyState()
                bindCapacity(sessionCapacityUpdate)
            }
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        appBgd = AppThemeUtil.getColor(context, R.color.app_bgd)
        // This is 3% lighter or darker than the app background and is shared with the empty-state
        // panel.
        appBgdModified = appBgd.lightenOrDarkenBy(0.03f)
        binding.emptyState.setBackgroundColor(appBgdModified)

        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }
    }

    fun refresh() {
        paginatorAdapter.refresh()
    }

    fun removeRecord(record: AttendanceRecordItem) {
        paginatorAdapter.removeRecord(record)
        // The empty state is re-evaluated after a removal, since that can drop the count to one or
        // zero.
        refreshEmptyState()
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loading.show()
        } else {
            binding.loading.hide()
        }
    }

    fun showFooter() {
        binding.footer.animate().cancel()

        // Cancelling first drops any pending footer animation. The slide-in then waits 150 ms and
        // runs for 150 ms.
        binding.footer.animate()
            .translationY(0f)
            .alpha(1f)
            .setStartDelay(150L)
            .setDuration(150L)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }
}
