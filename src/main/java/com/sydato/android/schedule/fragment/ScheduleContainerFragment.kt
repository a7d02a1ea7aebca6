/*
 * Hosts the schedule screen: a ViewPager2 of schedule pages, a search bar, an add-meeting button,
 * a bottom navigation of tabs, a date picker and action bar items, all driven by
 * ScheduleContainerViewModel. User input such as search text, tab taps, page swipes, menu items
 * and dialog choices goes straight to the view model. The view model's uiState flow sets the
 * action bar, bottom nav, picker and options menu, or asks for a dialog or bottom sheet. Separate
 * event flows scroll the pager, recolor the toolbar and start navigation. Views are set up in
 * onViewCreated before any flow is collected, and the binding exists from onCreateView until
 * onDestroy.
 */
package com.sydato.android.schedule.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.MarginPageTransformer
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.databinding.FragmentScheduleContainerBinding
import com.sydato.android.schedule.details.view.TrackCircleBuilder
import com.sydato.android.schedule.domain.ScheduleTab
import com.sydato.android.schedule.domain.UserGoogleCalendar
import com.sydato.android.schedule.eventlist.adapter.SchedulePagerAdapter
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.schedule.view.UserInitiatedOnPageChangeCallback
import com.sydato.android.schedule.adhoc.create_adhoc.CreateAdhocSessionActivity
import com.sydato.android.schedule.vm.ScheduleContainerViewModel
import com.sydato.android.util.PermissionsUtil
import com.sydato.module_common.activity.GuideActivity
import com.sydato.ui.component.SnackbarThemeUtil
import com.sydato.ui.component.filter.FilterActionButton
import com.sydato.ui.component.filter.FilterBottomSheetDialog
import com.sydato.ui.component.filter.FilterItem
import com.sydato.ui.component.filter.GuideTrackFilterItem
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil
import com.sydato.util.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

@AndroidEntryPoint
class ScheduleContainerFragment : Hilt_ScheduleContainerFragment() {

    private lateinit var viewPagerAdapter: SchedulePagerAdapter
    private val viewModel: ScheduleContainerViewModel by viewModels()
    private var _binding: FragmentScheduleContainerBinding? = null
    /**
     * Throws if read before onCreateView has set _binding or after onDestroy has cleared it.
     */
    private val binding get() = _binding!!

    /**
     * Starts three coroutines tied to the view lifecycle. The first collects uiState for the whole
     * life of the view. The other two collect only while the fragment is RESUMED.
     */
    private fun bindViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // uiState holds one of three kinds of value: the full screen state, a request to
            // choose a calendar, or a request to show the track filter sheet.
            viewModel.uiState.collect {
                when (it) {
                    is ScheduleContainerViewModel.ScheduleActivityUiState -> {
                        // Invalidating the menu makes onCreateOptionsMenu run again, and it reads
                        // uiState.value, so the menu items follow the state that has just arrived.
                        activity?.invalidateOptionsMenu()
                        updateActionBar(it)
                        updateBottomNav(it)
                        updateSchedulePicker(it)
                    }
                    is ScheduleContainerViewModel.DownloadToCalendarOptions -> {
                        openDownloadToCalendarDialog(it.options)
                    }
                    is ScheduleContainerViewModel.TrackFilterOptions -> {
                        showTrackFilterBottomSheet(it.selectedTracks, it.allTracks)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels these collectors when the fragment drops below RESUMED and
            // starts them again on each resume, so scroll and toolbar events are not applied while
            // the screen is paused.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch{
                    viewModel.scrollEvents.collect {
                        binding.viewPager.setCurrentItem(it.tabPositionToSelect, it.smooth)
                    }
                }
                launch {
                    viewModel.toolbarAppearanceEvent.collect {
                        (requireActivity() as? GuideActivity)?.elevateToolbarAndStatusBar = it.shouldColorToolbar
                        if (it.shouldColorToolbar) {
                            (requireActivity() as? GuideActivity)?.setToolbarBackgroundColor(it.toolbarColor)
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.navigationEvently.collect {
                    when (it) {
                        is ScheduleContainerViewModel.AddMeetingNavigation -> {
                            // Opens the create-session screen for the event's date. It is started
                            // with startActivity, not for a result.
                            val intent = CreateAdhocSessionActivity.newIntent(
                                context,
                                it.date.toDate(),
                                -1,
                                -1
                            )
                            startActivity(intent)
                        }

                        // This is an object, so it is matched by equality rather than by an is
                        // check.
                        ScheduleContainerViewModel.NoEventsFoundTodayShackbarRequest -> {
                            showNoEventsFoundTodaySnackbar()
                        }

                        is ScheduleContainerViewModel.UserInitiatedPageTransition -> {
                            binding.viewPager.setCurrentItem(it.tabPositionToSelect, it.smooth)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a single-choice list of calendar display names with no item pre-checked. For example,
     * with three calendars, tapping the second sets selectedItemIndex to 1, and Done passes
     * calendarsToDownloadTo[1] to the view model. If Done is pressed with nothing chosen,
     * getOrNull(-1) returns null and the dialog just closes without telling the view model.
     */
    private fun openDownloadToCalendarDialog(
        calendarsToDownloadTo: List<UserGoogleCalendar>
    ) {
        val calendarCharSequences = calendarsToDownloadTo.map { it.displayName }.toTypedArray()
        var selectedItemIndex = -1
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.MY_SCHEDULE_EXPORT))
            .setSingleChoiceItems(
                calendarCharSequences,
                selectedItemIndex
            ) { _, i ->
                selectedItemIndex = i
            }
            .setPositiveButton(R.string.DONE) { dialog, _ ->
                // nothing is selected until the user picks a calendar
                val calendarToDownloadTo = calendarsToDownloadTo.getOrNull(selectedItemIndex)
                if (calendarToDownloadTo != null) {
                    viewModel.onCalendarToDownloadToSelected(calendarToDownloadTo)
                }
                dialog.dismiss()
            }
            .setNegativeButton(R.string.CANCEL) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun setupBottomNav() {
        // When the arguments do not enable the toggle, the bar is hidden and gets no menu, so the
        // loop in updateBottomNav finds no items to retitle.
        if (ScheduleUtil.enableMyScheduleToggle(requireArguments())) {
            binding.scheduleBottomNav.inflateMenu(R.menu.schedule_menu)
        } else {
            binding.scheduleBottomNav.visibility = View.GONE
        }
    }

    /**
     * MarginPageTransformer puts a gap between pages while swiping. The adapter builds its pages
     * through childFragmentManager and this fragment's lifecycle, so the pages live inside this
     * fragment.
     */
    private fun setupViewPagerAndAdapter() {
        binding.viewPager.run {
            val marginPx = this@ScheduleContainerFragment.resources.getDimensionPixelOffset(R.dimen.view_pager_fragment_margin)
            setPageTransformer(MarginPageTransformer(marginPx))

            viewPagerAdapter = SchedulePagerAdapter(
                parameters = requireArguments(),
                childFragmentManager = childFragmentManager,
                lifecycle = lifecycle
            )
            adapter = viewPagerAdapter

            val bgColor = AppThemeUtil.getColor(this@ScheduleContainerFragment.context, R.color.app_bgd)
            binding.viewPager.setBackgroundColor(bgColor)
            // Only user-selected pages are reported to the view model, through
            // scheduleAdapterCallback.
            binding.viewPager.registerOnPageChangeCallback(scheduleAdapterCallback)
            binding.root.setBackgroundColor(bgColor)
        }
    }

    private fun setupViews() = with(binding) {
        searchBar.findFocus()
        searchBar.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Every change sends the full current text, not just the changed characters.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onSearchTextUpdated(s.toString())
            }
        })
        meetingAdd.setOnClickListener {
            viewModel.onMeetingAddClicked()
        }
        // The bottom nav and pager are set up here, before bindViewModel starts collecting, so the
        // first state can select a tab and a page.
        setupBottomNav()
        setupViewPagerAndAdapter()
    }

    private fun showNoEventsFoundTodaySnackbar() {
        val mSnackbar = Snackbar.make(binding.root, getString(R.string.NO_EVENTS_TODAY), Snackbar.LENGTH_LONG)
        SnackbarThemeUtil.themeSnackbar(context, mSnackbar)
        mSnackbar.show()
    }

    /**
     * Returns true so the tapped item shows as selected. The view model then decides the tab, and
     * the new tab comes back through uiState.
     */
    private val bottomNavListener = NavigationBarView.OnItemSelectedListener { item ->
        viewModel.onBottomNavTabSelected(item.itemId)
        true
    }

    private fun showTrackFilterBottomSheet(selectedTrackIds: List<Long>, allFilterTracks: List<GuideTrackFilterItem>) {
        // Pre-checks only the tracks whose id is in selectedTrackIds. For example, with selected
        // ids [3, 7] and tracks 1, 3 and 5, only track 3 is checked, and id 7 is dropped.
        val preSelectedFilters = allFilterTracks.filter { selectedTrackIds.contains(it.id) }
        FilterBottomSheetDialog(
            requireContext(),
            allFilterTracks,
            preSelectedFilters,
            object : FilterBottomSheetDialog.Listener {
                override fun onFiltersCleared() {
                    viewModel.onFiltersCleared()
                }

                override fun onFiltersUpdated(selectedTracks: Set<FilterItem>) {
                    // Casts every returned item to GuideTrackFilterItem, so any other FilterItem
                    // type would throw ClassCastException.
                    viewModel.onFiltersUpdated(selectedTracks.map { it as GuideTrackFilterItem }.toSet())
                }

                override fun onFilterDialogDismissed() {
                }
            }
        ).show()
    }

    /**
     * Sets the title from the selected tab. When the state carries a track circle, it shows a 16dp
     * circle in the track's hex color as the logo; otherwise it removes the logo. Color.parseColor
     * throws IllegalArgumentException on a malformed color string.
     */
    private fun updateActionBar(
        uiState: ScheduleContainerViewModel.ScheduleActivityUiState,
    ) {
        val activity = (requireActivity() as AppCompatActivity)
        activity.supportActionBar?.setTitle(uiState.selectedTab.title)

        val scheduleTrackCircle = uiState.scheduleTrackCircleForActionBar
        if (scheduleTrackCircle != null) {
            val iconSizePx = DimensionUtil.dpToPx(context, 16f)
            val trackContainerCircleDrawable = TrackCircleBuilder(
                requireContext(),
                Color.parseColor(
                    scheduleTrackCircle.colorHexValue
                ),
                iconSizePx
            ).build()

            ActionBarUtil.setLogo(activity as AppCompatActivity, trackContainerCircleDrawable)
        } else {
            ActionBarUtil.removeLogo((activity as AppCompatActivity))
        }
    }

    private fun updateBottomNav(
        uiState: ScheduleContainerViewModel.ScheduleActivityUiState,
    ) {
        // The listener is removed while selectedItemId is set, so this selection does not call
        // onBottomNavTabSelected and start another state update. It is added back at the end.
        binding.scheduleBottomNav.setOnItemSelectedListener(null)
        binding.scheduleBottomNav.selectedItemId = uiState.selectedTab.tabResId

        val menu = binding.scheduleBottomNav.menu
        val menuSize = menu.size()
        for (i in 0 until menuSize) {
            val menuItem = menu.getItem(i)
            // Each menu item takes the title of the tab with the same resource id. An item with no
            // matching tab gets a null title.
            val tab = uiState.scheduleTabs.tabs.firstOrNull { it.tabResId == menuItem.itemId }
            menuItem.setTitle(tab?.title)
        }
        binding.scheduleBottomNav.setOnItemSelectedListener(bottomNavListener)
    }

    private fun updateSchedulePicker(
        uiState: ScheduleContainerViewModel.ScheduleActivityUiState
    ) {
        // The picker is shown only when there are dates and a valid selected date; otherwise it is
        // hidden.
        if (uiState.dates.isNotEmpty() && uiState.validSelectedDate != null) {
            binding.schedulePicker.update(
                uiState.dates,
                uiState.validSelectedDate
            )
            binding.schedulePicker.visibility = View.VISIBLE
        } else {
            binding.schedulePicker.visibility = View.GONE
        }
    }

    /**
     * Tells the view model about pages the user selects directly.
     */
    private val scheduleAdapterCallback = object: UserInitiatedOnPageChangeCallback() {
        override fun onUserInitiatedPageSelected(position: Int) {
            viewModel.onPageSelected(position)
        }
    }

    override fun elevateToolbar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The items are added only while uiState holds a ScheduleActivityUiState; for any other
        // value only the default handling runs.
        val currentState = viewModel.uiState.value as? ScheduleContainerViewModel.ScheduleActivityUiState
            ?: return super.onCreateOptionsMenu(menu, inflater)

        currentState.run {
            // The avatar menu is inflated only when login is enabled, and the findItem check keeps
            // it from being added twice.
            if (isLoginEnabled && menu.findItem(R.id.avatarMenu) == null) {
                inflater.inflate(R.menu.avatar_menu, menu)
            }

            inflater.inflate(R.menu.filter_menu, menu)
            val item = menu.add(
                /* groupId = */ Menu.NONE,
                /* itemId = */ R.id.now,
                /* order = */ Menu.NONE,
                R.string.NOW
            )
            MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS)
            inflater.inflate(R.menu.download_menu, menu)

            val filterTrackMenuItem = menu.findItem(R.id.track_filter)
            // The Now item was added just above, so findItem finds it.
            val nowTrackMenuItem = menu.findItem(R.id.now)!!

            nowTrackMenuItem.isVisible = shouldShowNowButton

            // hide when there are no tracks or a single track is shown
            filterTrackMenuItem.isVisible = allFilterTracks.isNotEmpty() &&
                    selectedTab !is ScheduleTab.ScheduleTrack
            // The download item comes from download_menu, which was inflated above.
            val downloadToCalendarActionItem = menu.findItem(R.id.download)!!
            // only on My Schedule
            downloadToCalendarActionItem.isVisible = selectedTab is ScheduleTab.MySchedule

            // filter button badged with the selected filter count
            val actionView = filterTrackMenuItem.actionView as FilterActionButton
            actionView.setOnClickListener {
                viewModel.onTrackFilterButtonClicked()
            }
            // The badge shows how many tracks are selected; for example, two selected ids show 2.
            actionView.setFilterCount(selectedFilterTrackIds.size, false)
            // The content description is set only on API 26 and above. It tells whether any
            // filters are selected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                actionView.contentDescription = if (selectedFilterTrackIds.isNotEmpty()) {
                    getString(R.string.TRACK_FILTERS_SELECTED)
                } else {
                    getString(R.string.TRACK_FILTERS_TITLE)
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScheduleContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Each handled item returns true so that it counts as consumed. Other items go to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.now -> {
            viewModel.onNowButtonClicked(shouldDisplaySnackbar = true)
            true
        }

        R.id.track_filter -> {
            viewModel.onTrackFilterButtonClicked()
            true
        }

        R.id.download -> {
            // Without calendar permission this asks for it. The answer arrives in
            // onRequestPermissionsResult, which then continues the same download request.
            if(PermissionsUtil.hasCalendarPermission(context)){
                viewModel.onDownloadSessionsToCalendarClicked()
            } else {
                PermissionsUtil.showCalendarRequest(this)
            }
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // If permission is granted, the download flow continues as if the item had been tapped; if
        // it is denied, a toast explains why. Other request codes are ignored.
        when (requestCode) {
            // calendar permission request
            50 -> {
                if (PermissionsUtil.requestedPermissionGranted(grantResults)) {
                    viewModel.onDownloadSessionsToCalendarClicked()
                } else {
                    ToastUtil.showToastBottom(context, getString(R.string.CALENDAR_PERMISSION_TEXT))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run first, so that the adapter, the bottom nav menu and the listeners
        // exist before the first uiState value is applied.
        setupViews()
        bindViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result with data for ADHOC_REQUEST_CODE counts. The picker then moves
        // to the created_date returned by the created session.
        if (requestCode == ADHOC_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            viewModel.onDateSelected(LocalDate.parse(data.getStringExtra("created_date")))
        }
    }

    companion object {
        /**
         * Compared against requestCode in onActivityResult.
         */
        const val ADHOC_REQUEST_CODE = 4040
    }
}
