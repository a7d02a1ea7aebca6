/*
 * Shows a bottom sheet that lists filter items in a RecyclerView, starting from the items passed
 * in as checked, and reports the result through Listener. The adapter calls back on each item
 * click, and that callback re-checks which buttons are enabled. Reset needs at least one checked
 * item, and apply needs the selection to differ from the starting one. Both buttons dismiss the
 * sheet first, and every dismissal notifies the listener.
 */
package com.sydato.ui.component.filter

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.ui.R
import com.sydato.ui.component.BaseBottomSheetDialog
import com.sydato.ui.databinding.ScheduleFiltersSheetBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.withAlpha

class FilterBottomSheetDialog(
    context: Context,
    val tracks: List<FilterItem>,
    val checkedTracks: List<FilterItem>,
    val listener: Listener
) : BaseBottomSheetDialog(context), FilterAdapter.Listener {

    private val binding = ScheduleFiltersSheetBinding.inflate(LayoutInflater.from(context), null, false)

    private var adapter: FilterAdapter

    init {
        setContentView(binding.root)
        postSetContentView()

        // The adapter must be created before setActionableButtons runs, because that method reads
        // adapter.checkedTracks.
        adapter = FilterAdapter(tracks, checkedTracks, this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        setActionableButtons()

        binding.resetFilters.setOnClickListener {
            this.dismiss()
            // Clearing is reported only if the sheet opened with filters already checked. The
            // dismissal callback from dismiss() fires before this one.
            if (checkedTracks.isNotEmpty()) {
                listener.onFiltersCleared()
            }
        }

        binding.applyFilters.setOnClickListener {
            this.dismiss()
            // Comparing as sets ignores order and duplicates, so checking the same items again
            // counts as no change and sends no update.
            if (adapter.checkedTracks != checkedTracks.toSet()) {
                listener.onFiltersUpdated(adapter.checkedTracks)
            }
        }
    }

    private fun getButtonTextColor(isEnabled: Boolean): Int {
        val color = AppThemeUtil.getColor(context, R.color.button_flat_text)
        // A disabled button keeps the flat text color at half alpha.
        return if (!isEnabled) color.withAlpha(.5f) else color
    }

    private fun setActionableButtons() {
        binding.resetFilters.isEnabled = adapter.checkedTracks.isNotEmpty()
        binding.resetFilters.setTextColor(getButtonTextColor(adapter.checkedTracks.isNotEmpty()))

        val isEnabled = adapter.checkedTracks != checkedTracks.toSet()
        binding.applyFilters.isEnabled = isEnabled
        binding.applyFilters.setTextColor(getButtonTextColor(isEnabled))
    }

    override fun dismiss() {
        super.dismiss()
        listener.onFilterDialogDismissed()
    }

    override fun onTrackItemClicked() {
        setActionableButtons()
    }

    interface Listener {
        fun onFilterDialogDismissed()
        fun onFiltersCleared()
        fun onFiltersUpdated(selectedTracks: Set<FilterItem>)
    }
}
