/*
 * Hosts the home screen: a bottom navigation bar drives a ViewPager2 of guide tabs, and a side
 * drawer exists only in normal builds. onCreate inflates the binding, wires views, listeners and
 * permission requests, then starts collecting the view model's UI state and one-off event flows.
 * Those collectors call back into the internal methods here to fetch location, show snackbars,
 * open the drawer or navigate. Tab taps and the "defaultTab" extra go to the view model rather
 * than straight to the pager. An intent queued through makeIntent is launched on the next resume
 * and then dropped.
 */
package com.sydato.android.home.container

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.databinding.ActivityHomeBinding
import com.sydato.android.home.container.vm.HomeViewModel
import com.sydato.android.home.findguides.FindGuidesFragment
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.home.myguides.MyGuidesFragment
import com.sydato.android.home.passphrase.PassphraseFragment
import com.sydato.android.home.space_search.SearchSpacesActivity
import com.sydato.android.home.space_setting.SpaceSettingsActivity
import com.sydato.android.home.switch_space.SwitchSpacesActivity
import com.sydato.android.home.util.GBActionBarDrawerToggle
import com.sydato.android.util.AppStateUtil
import com.sydato.android.util.PermissionsUtil
import com.sydato.module_common.util.SoftKeyboardHelper
import com.sydato.persistence.Push
import com.sydato.util.router.UriLauncher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    /**
     * Activity-scoped view model that outlives configuration changes; it is internal so the state
     * and event collectors built from this activity can reach it.
     */
    internal val viewModel: HomeViewModel by viewModels()

    /**
     * Assigned in setupViews; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var softKeyboardHelper: SoftKeyboardHelper
    /**
     * Stays null in builds that are not normal, so openDrawer then skips the drawer metric call.
     */
    private var toggle: GBActionBarDrawerToggle? = null

    lateinit var binding: ActivityHomeBinding
    lateinit var viewPager: ViewPager2
    lateinit var adapter: HomePagerAdapter
    /**
     * Menu inflated into the bottom navigation; its item ids must match the HomeTab ids mapped in
     * setupViewPager.
     */
    var menuResId = R.menu.home_menu

    //region Activity Lifecycle Overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: binding must exist before setupViews reads it, and bindViewModel runs
        // last so collectors find the pager and drawer ready.
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        bindViewModel()
    }

    /**
     * Reached when the activity is already running and receives a new intent, for example when it
     * is started from makeIntent with flags that reuse the existing instance.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Kept as the activity's intent, so onResume launches the queued intent it carries.
        setIntent(intent)

        // scroll to tab specified
        (intent.getSerializableExtra("defaultTab") as? HomeTab)
            ?.let { viewModel.onTabSelected(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 345 is the notification request made in onCreate; code 20 fetches the location on
        // grant or shows a snackbar on denial; any other code is ignored.
        when (requestCode) {
            POST_NOTIFICATION_REQUEST_CODE -> {
                if (PermissionsUtil.requestedPermissionGranted(grantResults)) {
                    // Push is refreshed only after the user grants notifications.
                    Push.get().refresh()
                }
            }
            20 -> {
                if (PermissionsUtil.requestedPermissionGranted(grantResults)) {
                    fetchLatestLocation()
                } else {
                    Snackbar.make(
                        binding.coordinatorLayout,
                        R.string.REQUEST_LOCATION_ACCESS_NOT_GRANTED_ERROR,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from any child screen also logs another AppHomeViewed
        // event.
        AppStateUtil.onGuideClosed()
        trackAppHomeViewed()

        // launch queued intent if needed
        if (intent.hasExtra(EXTRA_QUEUED_INTENT)) {
            intent.getParcelableExtra<Intent>(EXTRA_QUEUED_INTENT)?.also {
                startActivity(it)
            }
            intent.removeExtra(EXTRA_QUEUED_INTENT)
        }

    }

    //region setup
    private fun setupViews() {
        // The location client is created here, so checkPermissionAndFetchLatestLocation must not
        // run before onCreate.
        setupViewPager()
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        setupSoftKeyboardHelper()
        setupDrawerLayout()
        requestPostNotificationsPermissions()
        setupBackListener()
    }

    private fun setupViewPager() {
        viewPager = binding.viewPager
        adapter = HomePagerAdapter(this)
        viewPager.adapter = adapter
        // Swiping is disabled, so pages change only when the view model's state is applied.
        viewPager.isUserInputEnabled = false
        // A limit of 2 with at most three pages keeps every tab's fragment alive while another is
        // shown.
        viewPager.offscreenPageLimit = 2
        binding.bottomNavigation.inflateMenu(menuResId)
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            val tab = when (item.itemId) {
                HomeTab.MyGuides.id -> HomeTab.MyGuides
                HomeTab.FindGuides.id -> HomeTab.FindGuides
                HomeTab.Passphrase.id -> HomeTab.Passphrase
                else -> HomeTab.FindGuides
            }
            viewModel.onTabSelected(tab)
            true
        }
    }

    private fun setupSoftKeyboardHelper() {
        // Hides the bottom bar while the soft keyboard is up and restores it once the keyboard is
        // dismissed.
        val softKeyboardListener = object : SoftKeyboardHelper.Listener {
            override fun onKeyboardDeployed() {
                binding.bottomNavigation.visibility = View.GONE
            }

            override fun onKeyboardDismissed() {
                binding.bottomNavigation.visibility = View.VISIBLE
            }
        }
        softKeyboardHelper = SoftKeyboardHelper(
            binding.activityContainer,
            softKeyboardListener
        )
    }

    /**
     * [GBActionBarDrawerToggle] class is used as the visual indicator that the
     * activity leads into a drawer.
     * We only implement drawer in Normal builds.
     */
    private fun setupDrawerLayout() {
        val isNormal = com.sydato.persistence.buildType.Build.isNormal(this)
        // Non-normal builds lock the drawer closed and leave toggle null.
        if (!isNormal) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            return
        }

        toggle = GBActionBarDrawerToggle(this, binding.drawerLayout)
        binding.drawerLayout.addDrawerListener(toggle!!)
    }

    private fun requestPostNotificationsPermissions() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); older
        // versions skip the request. The permission is asked on every create until it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                POST_NOTIFICATION_REQUEST_CODE
            )
        }
    }

    private fun setupBackListener() {
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.drawerLayout.isOpen) {
                        binding.drawerLayout.closeDrawer(GravityCompat.START)
                    } else this@HomeActivity.finish()
                }
            })
    }
    //endregion setup

    //region ViewModel
    private fun bindViewModel() {
        // Each collect suspends indefinitely, so the two flows need separate coroutines;
        // lifecycleScope cancels both when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.uiState.collect(uiStateCollector(this@HomeActivity))
        }
        lifecycleScope.launch {
            viewModel.onOneOffEventFlow.collect(oneOffEventCollector(this@HomeActivity))
        }
    }

    //region UI State
    internal fun checkPermissionAndFetchLatestLocation() {
        // Without permission, the view model is told first, then the request dialog is shown; the
        // answer arrives in onRequestPermissionsResult.
        if (hasLocationPermission()) {
            fetchLatestLocation()
        } else {
            viewModel.onLocationNotAccessible()
            PermissionsUtil.showLocationRequest(
                this,
                R.string.REQUEST_LOCATION_ACCESS_MESSAGE,
                true
            )
        }
    }

    /**
     * The lint check is suppressed because both callers reach this only after permission is
     * confirmed or granted.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLatestLocation() {
        // The last known location can be null, and it is passed on unchanged; a failed task has no
        // listener and is silently ignored.
        val locationTask = fusedLocationProviderClient.lastLocation
        locationTask.addOnSuccessListener { location ->
            viewModel.onLastLocationFetched(location)
        }
    }

    private fun hasLocationPermission() = PermissionsUtil.hasLocationPermission(this)
    //endregion UI State

    //region One off events
    internal fun showSnackbar(@StringRes messageResId: Int) {
        Snackbar.make(
            binding.coordinatorLayout, messageResId,
            Snackbar.LENGTH_LONG
        ).show()
    }

    internal fun openDrawer() {
        binding.drawerLayout.openDrawer(
            GravityCompat.START
        )
        toggle?.sendDrawerMetricEvent(false)
    }

    internal fun navigateToSpaceSettings(
        event: HomeViewModel.OneOffEvent.NavigateToSpaceSettings
    ) {
        // Each navigation closes the drawer first, so the drawer is shut when the user comes back.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        SpaceSettingsActivity.start(this, event.currentSpace)
    }

    internal fun navigateToSwitchSpaceActivity(
        event: HomeViewModel.OneOffEvent.NavigateToSwitchSpace
    ) {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        val intent = SwitchSpacesActivity.makeIntent(this, event.space.uid, null)
        startActivity(intent)
    }

    internal fun navigateToAddSpaceActivity() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        SearchSpacesActivity.start(this)
    }
    //endregion One off events

    //endregion ViewModel

    //region Intent
    internal fun showDeferredDownload(uri: String) {
        // prepare passed intent for launching
        val intent = UriLauncher.getIntent(uri, this)
        // A deep link that resolves to a download gets its DownloadExtras rebuilt with the
        // "one_step" method and the original URI before launch.
        if (intent.hasExtra("downloadExtras")) {
            val downloadExtras =
                intent.getParcelableExtra<DownloadExtras>("downloadExtras")
            intent.putExtra(
                "downloadExtras",
                downloadExtras!!.buildUpon().downloadMethod("one_step").launchUri(uri)
                    .build()
            )
        }
        // launch the resolved intent
        startActivity(intent)
    }
    //endregion Intent

    //region Utils
    private fun trackAppHomeViewed() {
        // Builds the event named AppHomeViewed and hands it to the analytics tracker.
        val event = TrackerEventBuilder()
            .setEvent("AppHomeViewed").build()
        AnalyticsTrackerUtil.trackEvent(event)
    }
    //endregion Utils

    //region HomePagerAdapter
    inner class HomePagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        /**
         * Repeated values return early; each real change calls notifyDataSetChanged, which rebinds
         * every page.
         */
        var shouldShowPassphraseTab = false
            set(value) {
                if (value == field) return
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int {
            // Two pages by default, three when the passphrase tab is shown.
            var items = 2
            if (shouldShowPassphraseTab) items += 1

            return items
        }

        /**
         * Pages are matched by HomeTab.position; any position not among the three throws
         * IllegalStateException.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            HomeTab.MyGuides.position -> MyGuidesFragment()
            HomeTab.FindGuides.position -> FindGuidesFragment()
            HomeTab.Passphrase.position -> PassphraseFragment()
            else -> throw IllegalStateException("Invalid position")
        }
    }
    //endregion HomePagerAdapter

    companion object {
        /**
         * Extra key read in onResume; the intent stored under it is started once.
         */
        const val EXTRA_QUEUED_INTENT: String = "queued_intent"
        const val POST_NOTIFICATION_REQUEST_CODE: Int = 345

        /**
         * Overloads chain down to the four-argument form, filling null for the tab and the queued
         * intent.
         */
        @JvmStatic
        fun makeIntent(context: Context?, flags: HomeActivityFlags) =
            makeIntent(context, null, flags)

        @JvmStatic
        fun makeIntent(context: Context?, tab: HomeTab?, flags: HomeActivityFlags) =
            makeIntent(context, tab, flags, null)

        @JvmStatic
        fun makeIntent(
            context: Context?,
            defaultTab: HomeTab?,
            flags: HomeActivityFlags,
            queuedIntent: Intent?
        ): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            // A null tab is stored as a null extra, which the safe cast in onNewIntent ignores.
            intent.putExtra("defaultTab", defaultTab)
            intent.addFlags(flags.flags)
            // A queued intent is attached only when present, so onResume finds the key only if a
            // caller supplied one.
            queuedIntent?.apply { intent.putExtra(EXTRA_QUEUED_INTENT, this) }
            return intent
        }
    }
}
