/*
 * Checks the track filter's selection logic. FilterAdapter starts from the offered items and the
 * earlier selection, drops selected items that are no longer offered, toggles one item per click
 * and tells its listener about each click. FilterBottomSheetDialog keeps its apply button off
 * while the selection equals the one it was opened with.
 */
package com.sydato.ui.component.filter

import android.view.View
import android.widget.FrameLayout
import com.sydato.ui.R
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterAdapterTest {

    private val red = GuideTrackFilterItem("#FF0000", "Red", 1)
    private val blue = GuideTrackFilterItem("#0000FF", "Blue", 2)

    @Test
    fun selectionStartsFromTheListedItemsAndEachClickTogglesOne() {
        var clicks = 0
        val gone = GuideTrackFilterItem(null, "Gone", 3)
        // blue and red are offered, while blue and gone were selected before.
        val adapter = FilterAdapter(listOf(red, blue), listOf(blue, gone), object : FilterAdapter.Listener {
            override fun onTrackItemClicked() {
                clicks++
            }
        })
        // A selected item that is no longer offered is dropped.
        assertEquals(setOf(blue), adapter.checkedTracks)

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Creates and binds holders for both positions, so each click goes through the adapter's
        // own click handling.
        val holders = (0..1).map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also {
                adapter.onBindViewHolder(it, position)
            }
        }
        holders[0].itemView.performClick()
        holders[1].itemView.performClick()

        // The first click turns red on and the second turns blue off.
        assertEquals(setOf(red), adapter.checkedTracks)
        // The listener is told once per click.
        assertEquals(2, clicks)
    }

    @Test
    fun applyStaysOffAndReportsNothingWhileTheSelectionIsUnchanged() {
        var updates = 0
        val dialog = FilterBottomSheetDialog(RuntimeEnvironment.getApplication(), listOf(red, blue), listOf(blue), object : FilterBottomSheetDialog.Listener {
            override fun onFilterDialogDismissed() {}
            override fun onFiltersCleared() {}
            override fun onFiltersUpdated(selectedTracks: Set<FilterItem>) {
                updates++
            }
        })
        val apply = dialog.findViewById<View>(R.id.applyFilters)!!
        // The selection still matches the one the dialog opened with, so apply is off.
        assertFalse(apply.isEnabled)
        // Clicking the disabled button reaches no listener, so no update is reported.
        apply.performClick()
        assertEquals(0, updates)
    }
}
