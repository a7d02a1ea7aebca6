/*
 * Hosts a two-tab pager of attendees and connections, with an action-bar search and an interest
 * filter driven by AttendeesActivityViewModel. onCreate inflates the binding, wires the pager and
 * search, then starts collectors on the view model's flows. The UI state sets the title and the
 * filter badge, and decides whether the options menu must be rebuilt. Search text and dialog
 * selections flow back into the view model, which emits events to open the filter dialog, launch
 * chat or jump to the first tab. The filterDialogShowing flag, shared by showFilterDialog and the
 * dialog listener, keeps at most one filter dialog open.
 */
package com.sydato.attendees.view

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.sydato.attendees.R
import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.databinding.ActivityAttendeesBinding
import com.sydato.attendees.vm.AttendeesActivityViewModel
import com.sydato.common.chameleon.ThemeColor
import com.sydato.models.Interest
import com.sydato.ui.component.filter.FilterActionButton
import com.sydato.ui.component.filter.FilterBottomSheetDialog
import com.sydato.ui.component.filter.FilterItem
import com.sydato.ui.component.filter.InterestFilterItem
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.util.ActionBarFilter
import com.sydato.util.router.UriLauncher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AttendeesActivity : Hilt_AttendeesActivity() {

    private val viewModel: AttendeesActivityViewModel by viewModels()

    /**
     * Set true only after a dialog is shown and reset by every listener callback, so a repeated
     * openFilterDialogFlow emission does not stack dialogs.
     */
    private var filterDialogShowing: Boolean = false
    private var pagerAdapter: AttendeesListPagerAdapter? = null
    private var searchFilter: ActionBarFilter? = null
    /**
     * Stays null until the filter menu item is inflated; bindViewModel treats null as a sign that
     * the menu must be rebuilt.
     */
    private var filterButton: FilterActionButton? = null
    lateinit var binding: ActivityAttendeesBinding
    var searchMenuItem: MenuItem? = null

    companion object {
        /**
         * Builds a chat URI from the attendee's account id. A positive guideId marks the chat as
         * opened from a guide profile and passes the id, while zero or a negative value uses the
         * connections context; for example, guideId 7 appends
         * "&chatContext=guide_profile_view&guideId=7".
         */
        fun goToChatScreen(context: Context, attendee: LocalAttendee, guideId: Long = 0) {
            var url = "gb://chat/?user=${attendee.accountId}"
            url += if (guideId > 0) {
                "&chatContext=guide_profile_view" + "&guideId=" + guideId
            } else {
                "&chatContext=notification_center_connections"
            }
            UriLauncher.launch(url, context)
        }
    }

    override fun applyTheme(theme: AppTheme) {
        setBackgroundColor(theme[ThemeColor.APP_BGD] as Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViews and bindViewModel both use binding, so inflation must come first.
        binding = ActivityAttendeesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        bindViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // searchFilter is assigned in setupViews, so this assertion relies on the menu being
        // created after onCreate.
        searchFilter!!.onCreateOptionsMenu(menu)
        searchMenuItem = menu!!.findItem(R.id.no_action)

        // Reads the current state snapshot. If the flag becomes true later, the collector in
        // bindViewModel calls invalidateOptionsMenu so this method runs again.
        if (viewModel.uiState.value.shouldShowFilterButton) {
            menuInflater.inflate(R.menu.filter_menu, menu)
            filterButton = menu.findItem(R.id.track_filter)
                .actionView as FilterActionButton?
            filterButton!!.setOnClickListener {
                viewModel.onFilterButtonClicked()
            }
        }

        // The findItem check keeps the avatar menu from being inflated twice when the menu is
        // rebuilt.
        if (viewModel.uiState.value.shouldShowProfileButton && menu.findItem(R.id.avatarMenu) == null) {
            menuInflater.inflate(R.menu.avatar_menu, menu)
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Starts four independent collectors in lifecycleScope. The also calls only chain the
     * launches, and the function returns the first Job.
     */
    private fun bindViewModel() =
        lifecycleScope.launch {
            viewModel.uiState
                .collect { uiState ->
                    if (uiState.shouldCollapseSearchMenu) {
                        if (searchMenuItem?.isActionViewExpanded == true) {
                            searchMenuItem?.collapseActionView()
                        }
                        viewModel.onSearchMenuCollapsed()
                    }

                    supportActionBar!!.title = uiState.actionBarTitle
                    // The number of selected interests drives the badge; while the menu does not
                    // yet exist, filterButton is null and the update is skipped.
                    filterButton?.setFilterCount(uiState.selectedInterests.count(), true)
                    if (filterButton == null && uiState.shouldShowFilterButton) {
                        // The filter menu item has not been created yet, so rebuild the menu
                        invalidateOptionsMenu()
                    }
                }
        }.also {
            lifecycleScope.launch {
                viewModel.openFilterDialogFlow.collect { info ->
                    showFilterDialog(info.interests, info.selectedInterests)
                }
            }
        }.also {
            lifecycleScope.launch {
                viewModel.onGoToChatFlow.collect { (attendee, guideId) ->
                    goToChatScreen(this@AttendeesActivity, attendee, guideId)
                }
            }
        }.also {
            lifecycleScope.launch {
                viewModel.onGoToAttendeesTabFlow.collect {
                    // Index 0 is the attendees tab, matching the pager adapter's position mapping.
                    binding.tabGroup.getTabAt(0)!!.select()
                }
            }
        }

    private fun setupViews() {
        supportActionBar!!.setDisplayShowTitleEnabled(true)

        searchFilter = ActionBarFilter(this, R.string.SEARCH_ATTENDEES)
        searchFilter!!.setListener(actionBarFilterListener)

        pagerAdapter = AttendeesListPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter

        // Position 0 is labelled attendees and every other position connections, mirroring
        // createFragment.
        TabLayoutMediator(binding.tabGroup, binding.viewPager) { tab, position ->
            if (position == 0) {
                tab.setText(R.string.ATTENDEES)
            } else {
                tab.setText(R.string.CONNECTIONS)
            }
        }.attach()
    }

    private fun showFilterDialog(interests: List<Interest>, selectedInterests: List<Interest>) {
        if (filterDialogShowing) {
            return
        }

        // Both lists are wrapped as InterestFilterItem so the dialog can match the selected items
        // against the available ones.
        val filterItems = interests.map { InterestFilterItem(it) }
        val defaultSelectedFilters = selectedInterests.map { InterestFilterItem(it) }

        val dialog = FilterBottomSheetDialog(
            this,
            filterItems,
            defaultSelectedFilters,
            interestDialogListener
        )
        dialog.show()
        filterDialogShowing = true
    }

    private val interestDialogListener = object : FilterBottomSheetDialog.Listener {
        override fun onFilterDialogDismissed() {
            filterDialogShowing = false
        }

        override fun onFiltersUpdated(selectedTracks: Set<FilterItem>) {
            filterDialogShowing = false
            // The cast assumes every item came from showFilterDialog, which builds only
            // InterestFilterItem instances.
            viewModel.onSelectedInterestsChanged(selectedTracks.map { (it as InterestFilterItem).interest })
        }

        override fun onFiltersCleared() {
            filterDialogShowing = false
            // Clearing sends an empty list, meaning no interest is selected.
            viewModel.onSelectedInterestsChanged(emptyList())
        }
    }

    private val actionBarFilterListener = object : ActionBarFilter.Listener {
        override fun expand() {
            // No-op
        }

        override fun collapse() {
            // No-op
        }

        override fun filter(filter: String) {
            // Every change of search text is forwarded, and the view model decides how to apply
            // it.
            viewModel.onSearchQueryChanged(filter)
        }
    }

    private inner class AttendeesListPagerAdapter(fa: FragmentActivity) :
        FragmentStateAdapter(fa) {

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                AttendeesListFragment()
            } else {
                ConnectionsFragment()
            }
        }

        /**
         * Two pages, matching the two tab labels set by the mediator.
         */
        override fun getItemCount() = 2
    }
}
