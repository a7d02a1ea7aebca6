/*
 * Robolectric tests for the filter sheet: FilterAdapter selection and clicks, the check-mark tint
 * of an interest option next to a PillMultiViewAdapter pill, and the state of
 * FilterBottomSheetDialog's apply button. Item views are made by calling onCreateViewHolder and
 * onBindViewHolder directly with a FrameLayout parent, and clicks are simulated with performClick.
 */
package com.sydato.ui.component.filter

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.sydato.attendees.publicprofile.data.RemoteProfileInterest
import com.sydato.attendees.publicprofile.vm.ProfileViewModel
import com.sydato.models.Interest
import com.sydato.ui.R
import com.sydato.ui.component.PillMultiViewAdapter
import com.sydato.ui.util.withAlpha
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterAdapterTest {

    /**
     * The two offered tracks shared by the tests: red at position 0, blue at position 1.
     */
    private val red = GuideTrackFilterItem("#FF0000", "Red", 1)
    private val blue = GuideTrackFilterItem("#0000FF", "Blue", 2)

    @Test
    fun selectionStartsFromTheListedItemsAndEachClickTogglesOne() {
        var clicks = 0
        // Has no colour and is not in the offered list, so it only appears as a prior selection.
        val gone = GuideTrackFilterItem(null, "Gone", 3)
        // The first list holds the offered items and the second the earlier selection.
        val adapter = FilterAdapter(listOf(red, blue), listOf(blue, gone), object : FilterAdapter.Listener {
            override fun onTrackItemClicked() {
                clicks++
            }
        })
        // A selected item that is no longer offered is dropped.
        assertEquals(setOf(blue), adapter.checkedTracks)

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Creates and binds a holder for each offered position: 0 is red and 1 is blue.
        val holders = (0..1).map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also {
                adapter.onBindViewHolder(it, position)
            }
        }
        // The selection goes from {blue} to {blue, red} after this click and then to {red} after
        // the next, because a click on blue removes it.
        holders[0].itemView.performClick()
        holders[1].itemView.performClick()

        assertEquals(setOf(red), adapter.checkedTracks)
        // The listener is called once per click, whether the click adds or removes an item.
        assertEquals(2, clicks)
    }

    @Test
    fun interestsAreDrawnInTheirColourInTheSheetAndAsProfilePills() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // An interest item is the only option, with nothing selected beforehand.
        val sheet = FilterAdapter(listOf(InterestFilterItem(Interest(1, "Cryptography"))), emptyList(), object : FilterAdapter.Listener {
            override fun onTrackItemClicked() {}
        })
        val option = sheet.onCreateViewHolder(parent, sheet.getItemViewType(0)).also { sheet.onBindViewHolder(it, 0) }.itemView
        // A profile pill for the same interest id 1 and name, so the two views can be compared.
        val pills = PillMultiViewAdapter(listOf(ProfileViewModel.ProfileInterest(RemoteProfileInterest(1, "Cryptography"))))
        val pill = pills.onCreateViewHolder(parent, pills.getItemViewType(0)).also { pills.onBindViewHolder(it, 0) }.itemView

        // The check mark is light on the black fill; a colour that does not parse would give a
        // light grey fill with a dark check mark.
        val lightCheck = withAlpha(Color.WHITE, 0.9f)
        // Both views are expected to have the same tint, which ties the sheet option's look to the
        // profile pill.
        assertEquals(lightCheck, option.findViewById<ImageView>(R.id.filterSelected).imageTintList!!.defaultColor)
        assertEquals(lightCheck, pill.findViewById<ImageView>(R.id.filterSelected).imageTintList!!.defaultColor)
    }

    @Test
    fun applyStaysOffAndReportsNothingWhileTheSelectionIsUnchanged() {
        var updates = 0
        // Opens with blue selected from the offered red and blue.
        val dialog = FilterBottomSheetDialog(RuntimeEnvironment.getApplication(), listOf(red, blue), listOf(blue), object : FilterBottomSheetDialog.Listener {
            override fun onFilterDialogDismissed() {}
            override fun onFiltersCleared() {}
            override fun onFiltersUpdated(selectedTracks: Set<FilterItem>) {
                updates++
            }
        })
        val apply = dialog.findViewById<View>(R.id.applyFilters)!!
        // Disabled because the selection still equals the one the dialog opened with.
        assertFalse(apply.isEnabled)
        apply.performClick()
        // The click did not reach onFiltersUpdated, so no update was reported.
        assertEquals(0, updates)
    }
}
