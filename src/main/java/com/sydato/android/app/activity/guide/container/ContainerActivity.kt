/*
 * Hosts one guide as a navigation drawer of menu items, a toolbar and a content area where the
 * fragment for the selected item is swapped in. onCreate reads the guide from the intent or saved
 * state and validates it, then picks its space and theme colors, all before super.onCreate. It
 * then inflates the layout, wires the views and EventBus, starts collecting view model flows,
 * handles intent extras and starts a forced update check. Drawer clicks go through
 * menuItemsPersistence, which keeps the current and previous item; selectable items replace the
 * content fragment, and the others launch a URI. Update results reach two UpdateManager listeners:
 * the forced one opens the update dialog, and the regular one shows a snackbar once for each newer
 * version.
 */
package com.sydato.android.app.activity.guide.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.snackbar.Snackbar
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.admin.ui.AdminFragment
import com.sydato.android.app.GuidebookApplication
import com.sydato.android.app.activity.guide.GuideUpdateDialogFragment
import com.sydato.android.app.activity.guide.container.menu.MenuItemsView
import com.sydato.android.app.activity.guide.container.viewmodels.ContainerViewModel
import com.sydato.android.app.activity.guide.details.session.LoadingEvent
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.android.controller.urilauncher.GuideUriParser
import com.sydato.android.databinding.ActivityContainerBinding
import com.sydato.android.feature.alert.AnchorViewInfo
import com.sydato.android.home.event.ContainerTitleViewSetEvent
import com.sydato.android.messaging.event.MenuEvent
import com.sydato.android.model.TitleViewItem
import com.sydato.android.privacy.GuideSetupActivity
import com.sydato.android.privacy.GuideSetupClosedEvent
import com.sydato.android.privacy.GuideSetupEvent
import com.sydato.android.privacy.GuideSetupNotNeededEvent
import com.sydato.android.spaces.CurrentGuideUpdateListener
import com.sydato.android.util.AppStateUtil
import com.sydato.android.view.CheckInResultDialogFragment
import com.sydato.common.BaseGuidebookApplication
import com.sydato.common.chameleon.ThemeColor
import com.sydato.common.presenter_utils.DebugLogger
import com.sydato.models.GBPermission
import com.sydato.module_common.GuideParams
import com.sydato.module_common.fragment.BackEnabledFragment
import com.sydato.module_common.fragment.GuideFragment
import com.sydato.permissions.PermissionManager
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuideDatabaseErrorHandler
import com.sydato.persistence.MenuItemsPersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.Space
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.cache.GuideDoOnceCache
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.menuitem.IntentUtils
import com.sydato.persistence.spaces.SpaceResolver
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.events.SpacesUpdatedEvent
import com.sydato.persistence.spaces.update.SpaceUpdater
import com.sydato.persistence.spaces.update.SpacesApi
import com.sydato.persistence.updatemanager.PendingUpdate
import com.sydato.persistence.updatemanager.UpdateManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.SnackbarThemeUtil
import com.sydato.ui.component.tooltip.Tooltip
import com.sydato.ui.component.tooltip.TooltipHandler
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.theme.ThemeManager
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.CrashlyticsUtil
import com.sydato.util.DimensionUtil
import com.sydato.util.DisplayUtil
import com.sydato.util.SpaceLaunchUtil
import com.sydato.util.ToastUtil
import com.sydato.util.Util
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import com.sydato.util.router.FragmentResolver
import com.sydato.util.router.UriLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Acts as the drawer's item listener, as a permission listener for the admin and
 * attendee-verification permissions, and as a theme receiver that setSpace feeds the current
 * space's theme into.
 */
open class ContainerActivity : Hilt_ContainerActivity(), MenuItemsView.ItemListener, PermissionManager.PermissionListener, AppThemeThemeable {

    private val viewModel: ContainerViewModel by viewModels()

    /**
     * Assigned only in onCreate, after the guide has been validated; when the guide is invalid
     * onCreate returns before this, so code that reads binding must only run after that point.
     */
    internal lateinit var binding: ActivityContainerBinding

    /**
     * Stays null until setupViews loads it for guideId, and every use dereferences it with !!.
     */
    private var menuItemsPersistence: MenuItemsPersistence? = null

    /**
     * Built when the activity is constructed, and onResume uses it to check the current space for
     * updates.
     */
    private val spaceUpdater = SpaceUpdater(
        RetrofitProvider.newBuilderApi(SpacesApi::class.java),
        CurrentGuideUpdateListener(this),
        DebugLogger()
    )
    /**
     * Must be set in setupViews before setupToolbar, which reads its drawerArrowDrawable;
     * onConfigurationChanged, onPostCreate and onOptionsItemSelected also use it.
     */
    private lateinit var internalListener: InternalListener

    private var tooltip: Tooltip? = null

    /**
     * Double-press-to-exit flag: the first back press sets it and posts the runnable below, which
     * clears it after BACK_BUTTON_WARNING_DURATION (1000 ms). A second press within that second
     * finishes the activity, and a press after it shows the toast again.
     */
    private var backButtonWarningShown = false
    private var handler: Handler? = null
    private val backButtonWarningRunnable = Runnable { backButtonWarningShown = false }

    /**
     * Mirrors the last LoadingEvent; while true, both the back button and the toolbar home button
     * are swallowed.
     */
    private var shouldBlockBackPressed = false

    protected val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.content)

    /**
     * A hasAccess of null means no result has arrived yet, and onPermissionChanged counts it as
     * access because it tests for != false.
     */
    private val permissionStatuses = listOf(
        PermissionStatus(GBPermission.MOBILE_ADMIN),
        PermissionStatus(GBPermission.GUIDE_VERIFY_ATTENDEE)
    )
    /**
     * Filled by applyTheme from the space theme during setSpace; they stay 0 if that never ran.
     */
    private var navbarIconPrimary: Int = 0
    private var appBgd: Int = 0

    /**
     * Both collectors run in lifecycleScope on the main thread and stop when the activity is
     * destroyed. They keep collecting while it is in the background, and both touch the UI through
     * binding, so this must run after the layout is inflated.
     */
    private fun bindViewModel() {
        lifecycleScope.launch {
            viewModel.uiState.collect(CheckInProgressCollector(this@ContainerActivity))
        }

        lifecycleScope.launch {
            viewModel.onCheckInCompleteFlow.collect(CheckInResultCollector(this@ContainerActivity))
        }
    }

    /**
     * hasAccess is a var and is updated in place by onPermissionChanged.
     */
    data class PermissionStatus(
        val permission: GBPermission,
        var hasAccess: Boolean? = null
    )

    /**
     * Leaves the tooltip reference set, so showTooltip's non-null guard stops a second tooltip for
     * the rest of this instance.
     */
    private fun cancelTooltip() {
        if (tooltip != null) {
            tooltip!!.cancel()
        }
    }

    /**
     * Uses elevation when the fragment is null or is not a GuideFragment; a GuideFragment decides
     * through elevateToolbar(). For example, a GuideFragment returning false fails takeIf and
     * gives 0f, while a plain Fragment gets R.dimen.toolbar_elevation.
     */
    fun elevateToolbarBasedOnFragment(currentFragment: Fragment?) {
        binding.toolbar.elevation = currentFragment.let {
            if (it is GuideFragment) it.elevateToolbar() else true
        }.takeIf { it }?.let { resources.getDimension(R.dimen.toolbar_elevation) } ?: 0f
    }

    /**
     * The listener must be registered before the check so that it receives the result; the third
     * argument forces the check. Both guide and spaceUid must be non-null here, or !! throws.
     */
    private fun forceUpdate() {
        UpdateManager.getInstance().registerListener(guideId, forceUpdateListener)
        UpdateManager.getInstance().checkForUpdate(guide!!, spaceUid!!, true)
    }

    private fun fragmentSet(): Boolean = currentFragment != null

    /**
     * Only the first BackEnabledFragment found is asked, and its answer is returned as is, so
     * later fragments never see the press. A true result means the press was consumed.
     */
    private fun fragmentShouldRespond(): Boolean {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null && fragment is BackEnabledFragment) {
                return fragment.onBackPressed()
            }
        }
        return false
    }

    /**
     * Built from the current menu item's name; refreshToolbar reads its icon, title and navigation
     * mode. currentItem may be null, which gives a null name.
     */
    private fun getTitleViewItem(): TitleViewItem = TitleViewItem(
        null,
        menuItemsPersistence!!.currentItem?.name,
        0
    )

    /**
     * The privacy-consent path runs only when the user need not register and the intent asks for
     * the prompt. The sticky GuideSetupEvent is posted only when both ids are set and not -1, and
     * is handled by onEvent(GuideSetupEvent). Runs from onCreate and again from onNewIntent.
     */
    private fun handleIntent() {
        if (!RegisterUserManager.get().shouldRegisterUser(guide) && intent.getBooleanExtra(KEY_PROMPT_PRIVACY_CONSENT, false)) {
            val registerUserManager = RegisterUserManager.get()
            if (registerUserManager.attendeeId != -1L && (registerUserManager.accountId != null && registerUserManager.accountId != -1L)) {
                GuideSetupEvent(registerUserManager.attendeeId, registerUserManager.accountId.toLong()).postSticky()
            }
        }
        if (intent.getBooleanExtra(EXTRA_CHECK_IN, false)) {
            viewModel.checkInToGuide()
        }
    }

    private fun handleNonSelectableItem(itemId: Long) {
        val item = menuItemsPersistence!!.getItem(itemId)
        // Tracking runs before the null check; trackEvent itself returns when the item is missing.
        trackEvent(itemId)

        if (item != null) {
            val url = item.url
            // Because of short-circuiting, the YouTube app is tried only when the item qualifies
            // for it, and the default launch runs when it doesn't qualify or the YouTube launch
            // returns false.
            if (!IntentUtils.shouldLaunchWithYoutubeApp(this, item) || !IntentUtils.launchWithYoutubeApp(this, item)) {
                launchDefaultBehavior(url, item.name)
            }
        }
    }

    private fun isSSOSpace(): Boolean = SpacesManager.get().currentSpace.isGatedSsoSpace

    private fun launchDefaultBehavior(url: String, name: String?) {
        // Any failure to launch the URL is shown as a "not supported" toast instead of crashing.
        // The item's name goes with it as the title of the screen it opens.
        try {
            UriLauncher.getIntent(url, this)?.let { startActivity(it.putExtra("title", name)) }
        } catch (e: Exception) {
            Toast.makeText(
                this,
                Build.getStringModNotSupported(this),
                Toast.LENGTH_LONG
            ).show()
        }

    }

    /**
     * Intent extras win when they carry a guide; otherwise the params come from saved state, which
     * can be null on a first launch.
     */
    private fun locateGuideParams(savedInstanceState: Bundle?, intent: Intent?): GuideParams {
        if (intent != null && intent.extras != null && GuideParams.containsGuide(intent.extras)) {
            return GuideParams(intent.extras)
        } else {
            return GuideParams(savedInstanceState)
        }
    }

    private fun onBackPressedMultiGuide() {
        finish()
    }

    /**
     * Standalone builds need two back presses within BACK_BUTTON_WARNING_DURATION to exit; handler
     * is created in onCreate, so this must not run before it.
     */
    private fun onBackPressedStandalone() {
        if (backButtonWarningShown) {
            finish()
        } else {
            Toast.makeText(this, R.string.PRESS_BACK_AGAIN_TO_EXIT, Toast.LENGTH_SHORT).show()
            handler!!.postDelayed(backButtonWarningRunnable, BACK_BUTTON_WARNING_DURATION)
            backButtonWarningShown = true
        }
    }

    /**
     * Called by CheckInResultCollector for each check-in completion the view model emits; the tag
     * lets the fragment manager identify the dialog.
     */
    fun openCheckInResultDialog(dialogInfo: ContainerViewModel.CheckInResultDialogInfo) {
        CheckInResultDialogFragment.newInstance(
            dialogInfo.avatarUrl,
            dialogInfo.firstName,
            dialogInfo.message
        ).show(supportFragmentManager, "CheckInResultDialogFragment")
    }

    private fun openGuideUpdateDialog() {
        GuideUpdateDialogFragment
            .newInstance(guideId)
            .show(supportFragmentManager, "GuideUpdateDialogFragment")
    }

    /**
     * A null icon hides the home icon, and a null title hides the title. In list navigation mode
     * the title display is left as it was. Listeners learn of the change through
     * ContainerTitleViewSetEvent, posted last.
     */
    fun refreshToolbar() {
        val titleViewItem = getTitleViewItem()

        if (titleViewItem.icon == null) {
            supportActionBar!!.setDisplayShowHomeEnabled(false)
        } else {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            titleViewItem.icon.set(supportActionBar)
        }

        supportActionBar!!.navigationMode = titleViewItem.actionBarNavMode
        if (titleViewItem.title == null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        } else if (titleViewItem.actionBarNavMode != ActionBar.NAVIGATION_MODE_LIST) {
            supportActionBar!!.setDisplayShowTitleEnabled(true)
            supportActionBar!!.title = titleViewItem.title
        }

        ContainerTitleViewSetEvent().post()
    }

    /**
     * Switches to the main thread because showFragment calls it from an IO coroutine. When no
     * fragment resolves for the item's URL, it returns without tracking or checking for updates.
     */
    private suspend fun setFragment(item: GuideMenuItem?, itemId: Long) = withContext(Dispatchers.Main) {
        val fragment = if (item != null && FragmentResolver.canResolve(item.url, this@ContainerActivity)) {
            FragmentResolver.resolve(item.url, this@ContainerActivity, guideId.toInt(), item.name)
        } else {
            null
        }

        if (null == fragment) {
            Timber.d("Fragment not found")
            return@withContext
        }

        // The replace is added to the fragment back stack, so back presses not consumed earlier in
        // onBackPressed can pop it through the base class.
        val fragTrans = supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .addToBackStack(null)

        // Elevation is set from the new fragment before the commit, because currentFragment would
        // still return the old one at this point.
        elevateToolbarBasedOnFragment(fragment)
        // This commit can run after a suspension, possibly after the state was saved;
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit would throw
        // then.
        fragTrans.commitAllowingStateLoss()
        refreshToolbar()
        trackEvent(itemId)
        UpdateManager.getInstance().checkForUpdate(guide!!, SpacesManager.get().currentSpace.uid)
    }

    /**
     * Does nothing when there is no intent. A given spaceUid must name a known space or !! throws;
     * without one, the best space for the guide's product identifier is resolved, or a
     * RuntimeException is thrown.
     */
    private fun setSpace(spaceUid: String?, guide: Guide) {
        if (intent != null) {
            val space: Space = if (spaceUid != null) {
                SpacesManager.get().getSpace(spaceUid)!!
            } else {
                SpaceResolver(SpacesManager.get()).resolveOptimalSpace(this, guide.productIdentifier)
                        ?: throw RuntimeException("Space doesn't exist!")
            }
            // Switches the current space only when it differs, then always copies the current
            // space's theme into the color fields through applyTheme.
            if (SpacesManager.get().currentSpace.uid != space.uid) {
                SpacesManager.get().setCurrentSpace(space.uid)
            }
            applyTheme(AppTheme().apply { putAll(SpacesManager.get().currentSpace.theme) })
        }
    }

    /**
     * First listener after each forced check. With no update it hands over to updateListener for
     * later checks; with an update it opens the dialog and unregisters itself without registering
     * updateListener.
     */
    private val forceUpdateListener = object : UpdateManager.UpdateManagerListener {
        override fun onNoAvailableUpdate() {
            UpdateManager.getInstance().unregisterListener(guideId, this)
            UpdateManager.getInstance().registerListener(guideId, updateListener)
        }

        override fun onUpdateAvailable(pendingUpdate: PendingUpdate) {
            openGuideUpdateDialog()
            UpdateManager.getInstance().unregisterListener(guideId, this)
        }
    }

    /**
     * Regular listener: clears the update notice in the drawer header when no update is pending,
     * and otherwise notifies once for each newer version.
     */
    private val updateListener = object : UpdateManager.UpdateManagerListener {

        override fun onNoAvailableUpdate() {
            snackbar?.dismiss()
            binding.drawer.guideHeader.setUpdateAvailable(false)
        }

        override fun onUpdateAvailable(pendingUpdate: PendingUpdate) {
            if (!isFinishing) {
                var shouldShowSnackbar = false
                // A version is announced only when it is higher than the last one announced. For
                // example, with last = 0, version 5 shows the snackbar and sets last = 5; another
                // 5 shows nothing; 6 shows it again. A null version never shows it.
                pendingUpdate.updateVersion?.let {
                    if (it > lastUpdateSnackbarVersion) {
                        lastUpdateSnackbarVersion = it
                        binding.drawer.guideHeader.setUpdateAvailable(true)
                        shouldShowSnackbar = true
                    }
                }
                // snackbar is a companion field shared by all instances, so a snackbar from any
                // instance that is still shown suppresses a new one.
                val isSnackbarVisible = snackbar?.isShown ?: false

                if (!isSnackbarVisible && shouldShowSnackbar) {
                    val message = resources.getString(R.string.UPDATE_AVAILABLE_GUIDE)
                    val buttonText = resources.getString(R.string.UPDATE_NOW)
                    snackbar = Snackbar.make(binding.content, message, Snackbar.LENGTH_LONG)

                    snackbar?.setAction(buttonText) {
                        openGuideUpdateDialog()
                    }
                    SnackbarThemeUtil.themeSnackbar(this@ContainerActivity, snackbar)
                    snackbar?.show()
                }
            }
        }
    }

    /**
     * Per-instance and starting at 0, so the first positive update version always qualifies.
     */
    private var lastUpdateSnackbarVersion: Int = 0

    private fun setupNavGuideHeader() {
        binding.drawer.guideHeader.onUpdateButtonClicked = {
            openGuideUpdateDialog()
        }
    }

    /**
     * Elevation starts at 0 until a fragment decides it. The hamburger icon and up button are set
     * up only when the layout is not a large tablet in landscape.
     */
    private fun setupToolbar() {
        binding.toolbar.elevation = 0f
        setSupportActionBar(binding.toolbar)

        if (supportActionBar != null) {
            ActionBarUtil.setOverflowIcon(
                    binding.toolbar,
                    R.drawable.ic_actionbar_overflow,
                    R.color.navbar_icon_primary)

            if (!Util.isLargeTabletLandscapeMode(this)) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                val drawerArrow: VectorDrawableCompat = DrawableUtil.createVectorDrawable(binding.drawerLayout.context, R.drawable.ic_hamburger_menu, R.color.navbar_icon_primary)
                ActionBarUtil.setBackButtonIcon(this, drawerArrow)
                internalListener.drawerArrowDrawable.color = AppThemeUtil.getColor(this, R.color.navbar_icon_primary)
            } else {
                supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            }
        }
    }

    /**
     * Order matters: internalListener before setupToolbar, and menuItemsPersistence before any
     * fragment or toolbar call that dereferences it. EventBus registration comes before
     * handleIntent posts sticky events.
     */
    private fun setupViews() {
        internalListener = InternalListener(this, binding.drawerLayout)
        binding.drawerLayout.addDrawerListener(internalListener)

        setupToolbar()

        if (Build.isStandalone(applicationContext)) {
            binding.termsAndPrivacyView.termsAndPrivacyView.showTermsAndPrivacyView()
        }

        binding.drawerLayout.setBackgroundColor(appBgd)
        binding.drawerLayout.setScrimColor(ColorUtil.adjustAlpha(navbarIconPrimary, 0.8f))
        binding.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START)

        menuItemsPersistence = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId)

        // Reads a float dimension as the alpha of the scrim over the content while the drawer is
        // open; this call replaces the scrim color set a few lines above.
        val overlayMaskAlpha = TypedValue()
        resources.getValue(R.dimen.overlay_mask_alpha, overlayMaskAlpha, true)
        binding.drawerLayout.setScrimColor(ColorUtil.adjustAlpha(appBgd, overlayMaskAlpha.float))

        binding.drawer.scrollView.setItemListener(this)
        binding.drawer.attendeeFooter.setGuideId(guideId)

        binding.drawer.attendeeFooter.sponserView.setDrawerOpen(binding.drawerLayout.isDrawerOpen(Gravity.START))
        binding.drawer.navigationView.bringToFront()

        // A fragment already in the content container, as after recreation, is kept and only
        // drives elevation; otherwise the current menu item's fragment is loaded.
        if (!fragmentSet()) {
            showCurrentFragment()
        } else {
            elevateToolbarBasedOnFragment(currentFragment)
        }

        refreshToolbar()
        EventBus.getDefault().register(this)
        setupNavGuideHeader()

        // The update dialog reports its outcome through this fragment result; the activity
        // restarts only after a successful update.
        supportFragmentManager.setFragmentResultListener("guide_update_dialog_request_key", this) { _, bundle ->
            if (bundle.getBoolean("isUpdateSuccessful")) {
                restart()
            }
        }
    }

    /**
     * Dismisses the shared snackbar, clears it and returns true when one exists, even if it is no
     * longer shown; otherwise returns false. onBackPressed uses the true result to consume the
     * press.
     */
    private fun shouldDismissSnackbar(): Boolean {
        snackbar?.let {
            it.dismiss()
            snackbar = null
            return true
        }
        return false
    }

    /**
     * Falls back to item id 0 when no item is current.
     */
    private fun showCurrentFragment() {
        val currentItem = menuItemsPersistence!!.currentItem
        showFragment(if (currentItem == null) 0L else currentItem.id!!)
    }

    private
    /**
     * getItem reads persistence off the main thread, and setFragment moves back to it. The
     * coroutine belongs to lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    fun showFragment(itemId: Long) {
        // Load the menu item off the main thread; setFragment switches back to it
        lifecycleScope.launch(Dispatchers.IO) {
            val item = menuItemsPersistence!!.getItem(itemId)
            setFragment(item, itemId)
        }
    }

    private fun showHomeFragment() {
        showFragment(menuItemsPersistence!!.homeId)
    }

    private
    /**
     * Anchors to the toolbar's first child view. It returns without showing anything when there is
     * no toolbar, no child or a tooltip already exists, so it shows at most once per instance.
     */
    fun showTooltip(viewGroup: Toolbar?) {
        if (viewGroup == null) {
            return
        }

        val closeButton: View? = viewGroup.getChildAt(0)
        if (closeButton == null || tooltip != null) {
            return
        }

        tooltip = Tooltip(
                this,
                closeButton,
                R.string.TOOLTIP_MENU_TIP,
                R.color.button_primary_bgd,
                R.color.button_primary_text,
                R.color.navbar_icon_primary,
                Tooltip.Position.POSITION_BELOW,
                this,
                object : TooltipHandler() {
                    // Shows only when the "menu_tip_key" flag is not yet set in the cache for this
                    // guide's product identifier, and never on a large tablet in landscape.
                    override fun shouldShow(): Boolean {
                        val cache = GuideDoOnceCache(this@ContainerActivity, productIdentifier!!)
                        val notShown = !cache.hasDone("menu_tip_key")
                        return notShown && !Util.isLargeTabletLandscapeMode(this@ContainerActivity)
                    }

                    override fun setHasShown() {
                        val cache = GuideDoOnceCache(this@ContainerActivity, productIdentifier!!)
                        cache.setHasDoneOnce("menu_tip_key")
                    }

                },
                object : View.OnClickListener {
                    // Tapping the tooltip opens the drawer it points to.
                    override fun onClick(v: View?) {
                        binding.drawerLayout.openDrawer(Gravity.START)
                    }
                }
        )

        // 3000 is the duration passed to the tooltip.
        tooltip!!.show(3000)
    }

    /**
     * Returns silently when the item is unknown. Otherwise it records a launch with the module
     * type parsed from the item URL, its purpose and the guide id, tagged with the "drawer"
     * context.
     */
    fun trackEvent(itemId: Long) {
        //get menu item
        val item = menuItemsPersistence!!.getItem(itemId) ?: return

        val purpose = item.purpose

        //get uri parser
        val parser = GuideUriParser(this)
        val url = item.url
        val type = parser.getModuleFromUrl(url)

        val event = TrackerEventBuilder()
                .setEvent("GuideMenuItemLaunch")
                .addProperty("menuitem_id", itemId)
                .addProperty("menuitem_type", type)
                .addProperty("menuitem_purpose", purpose)
                .addProperty("guide_id", guideId)
                .addProperty("context", "drawer")
                .build()

        AnalyticsTrackerUtil.trackEvent(event, GlobalsUtil.GUIDE_OWNER_ID)
    }

    /**
     * productIdentifier must be non-null here. Registration happens in onResume and removal in
     * onPause, so changes arrive only while resumed.
     */
    fun addPermissionListener(productIdentifier: String?) {
        PermissionManager.getInstance().addPermissionListener(this, productIdentifier!!, GBPermission.MOBILE_ADMIN)
        PermissionManager.getInstance().addPermissionListener(this, productIdentifier, GBPermission.GUIDE_VERIFY_ATTENDEE)
    }

    /**
     * Reads the colors by casting the theme to a HashMap; both NAVBAR_ICON_PRIMARY and APP_BGD
     * must be present, or !! throws.
     */
    override fun applyTheme(theme: AppTheme) {
        navbarIconPrimary = (theme as HashMap<ThemeColor, Int>)[ThemeColor.NAVBAR_ICON_PRIMARY]!!
        appBgd = (theme as HashMap<ThemeColor, Int>)[ThemeColor.APP_BGD]!!
    }

    /**
     * Every exit path in this class goes through finish, so the space launch check runs first on
     * each of them.
     */
    override fun finish() {
        SpaceLaunchUtil.launchSpaceIfNeeded(this, SpacesManager.get().currentSpace.uid, isLaunchedFromDeepLink)
        super.finish()
    }

    /**
     * Selecting the item that is already current does nothing. Otherwise it updates the current
     * item, refreshes the drawer, checks for updates, closes the drawer unless on a large tablet
     * in landscape, and loads the fragment.
     */
    protected open fun handleSelectableItem(itemId: Long) {
        if (menuItemsPersistence!!.currentItem != null && menuItemsPersistence!!.currentItem!!.id == itemId) {
            return
        }

        menuItemsPersistence!!.setCurrentItem(itemId)
        binding.drawer.scrollView.refreshItems()
        UpdateManager.getInstance().checkForUpdate(guide!!, SpacesManager.get().currentSpace.uid)

        if (!Util.isLargeTabletLandscapeMode(this)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
        }

        showFragment(itemId)
    }

    /**
     * Runs from onCreate before super.onCreate. A corrupted database is reported, handed to
     * resolveCorruption, announced with a toast, and the activity finishes with false as the
     * result.
     */
    override fun isGuideValid(guide: Guide?): Boolean {
        if (!super.isGuideValid(guide)) return false
        if (guide != null) {
            val database = guide.getDatabase(this).session.database
            val handler: GuideDatabaseErrorHandler = GuideDatabaseErrorHandler.newInstance(
                    BaseGuidebookApplication.INSTANCE,
                    EventAlertAlarm::class.java
            )

            if (handler.isCorrupted(database)) {
                CrashlyticsUtil.sendDatabaseDebugReportForEvent(
                    database,
                    SQLiteDatabaseCorruptException(),
                    guideId,
                    0
                )
                handler.resolveCorruption(database)
                ToastUtil.showToastBottom(this, R.string.GUIDE_LAUNCH_FAIL)
                finish()
                return false
            }
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // TUTORIAL (1) is the request code whose successful result opens the drawer, except on a
        // large tablet in landscape.
        if (requestCode == TUTORIAL && resultCode == Activity.RESULT_OK && !Util.isLargeTabletLandscapeMode(this)) {
            binding.drawerLayout.openDrawer(Gravity.START)
        }
    }

    /**
     * Back is handled in this order: navigate up in the drawer menu, close an open drawer, return
     * to the previous menu item, then the loading, snackbar, fragment and observable checks, and
     * finally exit.
     */
    @Suppress("MissingSuperCall")
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            // Let the drawer menu handle back navigation first
            if (binding.drawer.scrollView.up()) {
                return
            }
        }

        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
            return
        }

        if (shouldHandleBackPress()) {
            // if we have a previously selected fragment,
            // set that as the current fragment
            if (menuItemsPersistence!!.previousItem()) {
                binding.drawer.scrollView.refreshFolder()

                showCurrentFragment()

                refreshToolbar()
                return
            }
        }

        // Short-circuits in this order: blocked while loading, then a snackbar is dismissed if
        // present, and only then are fragments and activityObservable asked to consume the press.
        if (shouldBlockBackPressed || shouldDismissSnackbar() || fragmentShouldRespond() || activityObservable.onBackPressed()) {
            return
        }

        if (Build.isStandalone(this)) {
            onBackPressedStandalone()
        } else {
            onBackPressedMultiGuide()
        }
    }

    /**
     * Menu history is used for back only while the drawer is closed.
     */
    protected fun shouldHandleBackPress(): Boolean {
        return !binding.drawerLayout.isDrawerOpen(Gravity.START)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        internalListener.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the guide is invalid, the space is left alone, super.onCreate still runs and setup
        // stops; isGuideValid may already have called finish.
        val params = locateGuideParams(savedInstanceState, intent)
        val guide = params.guide
        val isGuideValid = isGuideValid(guide)

        if (isGuideValid) {
            val spaceUid = params.spaceUid
            setSpace(spaceUid, guide!!)
            AppStateUtil.onGuideOpen(this, guide)
        }

        super.onCreate(savedInstanceState)

        if (!isGuideValid) {
            return
        }

        viewModel.refreshConnectState()

        // Handler() binds to this thread's Looper, the main thread, so the back-warning runnable
        // runs there.
        handler = Handler()

        binding = ActivityContainerBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        // setupViews runs before bindViewModel because the collectors write to binding, and before
        // handleIntent so the EventBus subscription is in place; the forced update check comes
        // last.
        setupViews()
        bindViewModel()
        handleIntent()
        forceUpdate()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        // The avatar menu and alert badge exist only when login is enabled; either way the menu is
        // shown.
        if (Build.isLoginEnabled(applicationContext)) {
            inflater.inflate(R.menu.avatar_menu, menu)
            val currentUserAvatarView = menu.findItem(R.id.avatarMenu).actionView!!

            // Reposition the alert badge whenever the avatar view is laid out
            currentUserAvatarView.findViewById<View>(R.id.currentUserAvatarView).addOnLayoutChangeListener { v, _, _, right, _, _, _, _, _ ->
                    val anchorViewInfo = AnchorViewInfo(
                        AnchorViewInfo.ALIGNMENT.END,
                        right,
                        resources.getDimensionPixelSize(R.dimen.alert_badge_margin_top),
                        DimensionUtil.dpToPx(v.context.applicationContext, 16f),
                        DimensionUtil.dpToPx(v.context.applicationContext, 34f)
                    )
                    binding.notificationAlertView.setAnchorViewInfo(anchorViewInfo)
                    // The margin is the distance from the screen's right edge to the avatar's
                    // content edge, in dp, minus 4. For example, at 1080 px width, x = 900, width
                    // 120 and paddingRight 20: 1080 - 900 - 100 = 80 px, which is 40 dp at density
                    // 2, giving 36.
                    binding.notificationAlertView.setHorizontalMarginDp(
                        DimensionUtil.pxToDp(
                            applicationContext,
                            // Get the screen width
                            DisplayUtil.getDisplay(applicationContext).width
                                    // Take the current view's X coordinate
                                    - DisplayUtil.getAbsoluteViewCoords(v)[0]
                                    // Subtract from width to get the offset from the right
                                    - (v.width - v.paddingRight)
                        ) - 4
                    )

                    binding.notificationAlertView.refresh(false)
                }
        }

        return true
    }

    /**
     * Unregisters both update listeners and EventBus to match the registrations in onCreate,
     * setupViews and forceUpdate.
     */
    override fun onDestroy() {
        super.onDestroy()
        UpdateManager.getInstance().unregisterListener(guideId, updateListener)
        UpdateManager.getInstance().unregisterListener(guideId, forceUpdateListener)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Applies only to standalone builds: restarts and sets the global theme from the current
     * space. Being sticky, it is also delivered on registration when one was posted before.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(sue: SpacesUpdatedEvent?) {
        if (Build.isStandalone(this)) {
            restart()
            ThemeManager.setCurrentTheme(AppTheme().apply { putAll(SpacesManager.get().currentSpace.theme) })
        }
    }

    /**
     * menuItemsPersistence decides selectability from the item; selectable items open in the
     * content area, and the others launch externally.
     */
    override fun onItemClicked(itemId: Long) {
        val item = menuItemsPersistence!!.getItem(itemId)
        if (menuItemsPersistence!!.isSelectable(this, item)) {
            handleSelectableItem(itemId)
        } else {
            handleNonSelectableItem(itemId)
        }
    }

    /**
     * setIntent makes later reads of intent, here and in the GuideSetupNotNeededEvent handler, see
     * the new extras. makeIntent's SINGLE_TOP flag routes relaunches here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent()
    }

    /**
     * The drawer toggle gets the first chance. Any other item dismisses the snackbar, and the home
     * button is consumed while loading.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val isHandled = internalListener.onOptionsItemSelected(item)
        if (isHandled) {
            return true
        }

        shouldDismissSnackbar()

        // Block home navigation while loading
        if (item.itemId == android.R.id.home && shouldBlockBackPressed) {
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Stops permission callbacks and cancels the tooltip while the activity is not in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        removePermissionListener()
        cancelTooltip()
    }

    /**
     * Records the change, then returns to home only when no permission can be counted as granted
     * while an AdminFragment is shown. For example, MOBILE_ADMIN=false with
     * GUIDE_VERIFY_ATTENDEE=null keeps the fragment, while both false replaces it.
     */
    override fun onPermissionChanged(permission: GBPermission, hasAccess: Boolean) {
        permissionStatuses.firstOrNull { it.permission == permission }?.hasAccess = hasAccess

        val currentFragment = currentFragment
        val hasAccessToAnyPermission = permissionStatuses.any { it.hasAccess != false }
        if (!hasAccessToAnyPermission && currentFragment is AdminFragment) {
            showHomeFragment()
        }
    }

    /**
     * Syncs the drawer indicator with the restored open or closed state.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        internalListener.syncState()
    }

    override fun onResume() {
        // Leave the guide when logged out of an SSO-gated space
        val spacesManager = SpacesManager.get()
        // Checks space updates while logged in or when the space is not SSO-gated; otherwise
        // finishes.
        if (BaseSessionState.getInstance().isUserLoggedIn || !isSSOSpace()) {
            spaceUpdater.checkForUpdate(spacesManager.currentSpace)
        } else {
            finish()
        }

        super.onResume()
        addPermissionListener(productIdentifier)
        // After a return from the background the global flag triggers a forced check and is reset;
        // otherwise a regular check is made, which needs non-null guide and spaceUid.
        if (GuidebookApplication.wasInBackground) {
            forceUpdate()
            GuidebookApplication.wasInBackground = false
        } else {
            UpdateManager.getInstance().checkForUpdate(guide!!, spaceUid!!)
        }
    }

    fun removePermissionListener() = PermissionManager.getInstance().removePermissionListener(this)

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(pce: GuideSetupEvent) {
        // Removing the sticky event stops it from being delivered again. privacyDialogShowing is
        // set only here and never cleared, so the setup activity starts at most once per instance.
        EventBus.getDefault().removeStickyEvent(pce)

        if (privacyDialogShowing) {
            return
        }
        privacyDialogShowing = true
        GuideSetupActivity.start(this, guideId.toLong(), pce.attendeeId, pce.accountId)
    }

    private var privacyDialogShowing = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(currentUserUpdatedEvent: CurrentUserUpdatedEvent?) {
        // Clears any sticky copy, then reloads the current item's fragment for the updated user.
        EventBus.getDefault().removeStickyEvent(currentUserUpdatedEvent)
        showCurrentFragment()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loadingEvent: LoadingEvent) {
        // Also drives the back and home blocking in onBackPressed and onOptionsItemSelected.
        shouldBlockBackPressed = loadingEvent.isLoading
        binding.loadingOverlay.visibility = if (loadingEvent.isLoading) View.VISIBLE else View.GONE
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: MenuEvent?) {
        // Closes the drawer with animation whenever a MenuEvent arrives, including a sticky one
        // delivered on registration.
        binding.drawerLayout.closeDrawer(Gravity.START, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GuideSetupClosedEvent?) {
        showTooltip(binding.toolbar)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(cpnne: GuideSetupNotNeededEvent) {
        // Shows the menu tooltip unless both ids are present and the intent came from a
        // privacy-consent prompt; in that case it reposts a sticky GuideSetupEvent, which opens
        // setup. The sticky event is then removed.
        val isTriggeredFromPrivacyConsentNotification = intent.getBooleanExtra(KEY_PROMPT_PRIVACY_CONSENT, false)
        if (cpnne.attendeeId == null || cpnne.accountId == null || !isTriggeredFromPrivacyConsentNotification) {
            showTooltip(binding.toolbar)
        } else {
            EventBus.getDefault().postSticky(
                    GuideSetupEvent(
                        cpnne.attendeeId,
                        cpnne.accountId
                    )
                )
        }
        EventBus.getDefault().removeStickyEvent(cpnne)
    }


    /**
     * Drawer toggle that also refreshes the toolbar and tells the sponsor view the drawer state on
     * open and close; opening cancels the tooltip.
     */
    inner class InternalListener(
        activity: AppCompatActivity?,
        view: DrawerLayout
    ) : ActionBarDrawerToggle(
        activity,
        view,
        R.string.OPEN_NAVIGATION_MENU,
        R.string.CLOSE
    ) {

        override fun onDrawerClosed(drawerView: View) {
            super.onDrawerClosed(drawerView)
            refreshToolbar()
            binding.drawer.attendeeFooter.sponserView.setDrawerOpen(false)
        }

        override fun onDrawerOpened(drawerView: View) {
            super.onDrawerOpened(drawerView)
            cancelTooltip()
            refreshToolbar()
            binding.drawer.attendeeFooter.sponserView.setDrawerOpen(true)
        }

        /**
         * A tap on the home button cancels the tooltip before the toggle handles it.
         */
        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            if (item.itemId == android.R.id.home) {
                cancelTooltip()
            }
            return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val TUTORIAL = 1
        private const val BACK_BUTTON_WARNING_DURATION = 1000L

        const val KEY_PROMPT_PRIVACY_CONSENT = "promptPrivacyConsent"

        const val EXTRA_CHECK_IN = "extra_check_in"

        /**
         * Static and shared across instances, so a snackbar from one instance can be dismissed or
         * detected by another.
         */
        @JvmField
        var snackbar: Snackbar? = null

        @JvmStatic
        @JvmOverloads
        fun makeIntent(context: Context?, guideParams: GuideParams, isCheckIn: Boolean = false): Intent = Intent(context, ContainerActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra(EXTRA_CHECK_IN, isCheckIn)
            guideParams.setAsExtras(this)
        }

        @JvmStatic
        fun makePrivacyPromptIntent(context: Context?, guideParams: GuideParams) = makeIntent(context, guideParams)
            .apply { putExtra(KEY_PROMPT_PRIVACY_CONSENT, true) }

        fun start(activity: Activity, guideId: Long) {
            val intent = Intent(activity, ContainerActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Starts the guide in the space that is current at call time, with check-in off; toInt
            // keeps only the low 32 bits of guideId.
            activity.startActivity(makeIntent(activity, GuideParams(SpacesManager.get().currentSpace.uid, guideId.toInt())))
        }

        /**
         * Use this method when starting the Guide from other activities within the same space.
         */
        fun makeIntent(context: Context?, guideId: Long) =
            Intent(context, ContainerActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

                // Reads the current space when the intent is built, so the guide opens in
                // whichever space is active then.
                val currentSpaceUid = SpacesManager.get().currentSpace.uid
                GuideParams(currentSpaceUid, guideId.toInt()).setAsExtras(this)
            }
    }
}
