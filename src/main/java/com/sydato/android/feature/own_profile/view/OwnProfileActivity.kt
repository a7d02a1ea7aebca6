/*
 * Shows the signed-in user's profile header (name, avatar and blurred cover) above a three-tab
 * ViewPager2 for messages, alerts and connections. onCreate inflates the binding, setupViews
 * builds the pager, tabs and page callback, and bindViewModel then keeps the tab titles in step
 * with the view model's counts. While the window is attached, EventBus events refresh the header,
 * refresh alert counts or jump to a tab. onResume re-reads GlobalsUtil.CURRENT_USER and finishes
 * when it is null. It also launches any GB_URL extra once and records this in the shared
 * REDIRECTED flag, which the page callback checks before tracking an alerts view.
 */
package com.sydato.android.feature.own_profile.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.databinding.ActivityUserProfileBinding
import com.sydato.android.feature.alert.AlertChangedEvent
import com.sydato.android.feature.edit_settings.view.EditSettingsActivity
import com.sydato.android.feature.own_profile.misc.EventNotificationUpdate
import com.sydato.android.feature.own_profile.vm.OwnProfileActivityViewModel
import com.sydato.android.util.push.GbUrlLauncher
import com.sydato.chat.conversationlist.StartAConversationEvent
import com.sydato.chat.search.ConversationSearchActivity
import com.sydato.common.chameleon.ThemeColor
import com.sydato.models.User
import com.sydato.models.util.UserUtil
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.AvatarPlaceholderDrawer
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.BlurTransformation
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.DimensionUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class OwnProfileActivity : Hilt_OwnProfileActivity() {

    /**
     * Assigned in setupViews. setPage dereferences it with !!, so setPage must only run after
     * setupViews.
     */
    private var pageAdapter: OwnProfilePagerAdapter? = null

    private lateinit var binding: ActivityUserProfileBinding

    /**
     * Stays null until onCreateOptionsMenu runs, and showSearchMenuItem does nothing before then.
     */
    private var menu: Menu? = null

    /**
     * setupViews fills these tints from colour resources and applyTheme fills them from the theme,
     * so whichever runs later decides the tab icon colours.
     */
    @ColorInt
    private var appBgdIconPrimary = 0

    @ColorInt
    private var appBgdIconSecondary = 0

    /**
     * Before the menu exists, calls are dropped, so the first visibility comes from the menu
     * resource.
     */
    fun showSearchMenuItem(show: Boolean) {
        if (menu != null) {
            val searchMenuItem = menu!!.findItem(R.id.search)
            searchMenuItem.isVisible = show
        }
    }

    private val currentPage: Int
        get() = binding.viewPager.currentItem

    /**
     * Picks both the icon and the tint from the current selection. With tab 1 selected, position 1
     * gets the filled bell in the primary tint and position 0 gets the outline envelope in the
     * secondary tint.
     */
    private fun getTintedTabIcon(
        @DrawableRes tabIconResIdDefault: Int, @DrawableRes tabIconResIdSelected: Int,
        iconTabPosition: Int
    ): Drawable {
        return DrawableUtil.tintColorInt(
            this,
            if (binding.tabLayout.selectedTabPosition == iconTabPosition) tabIconResIdSelected else tabIconResIdDefault,
            if (binding.tabLayout.selectedTabPosition == iconTabPosition
            ) appBgdIconPrimary else appBgdIconSecondary
        )
    }

    /**
     * Registration follows window attach and detach, not start and stop, so events still arrive
     * while the activity is paused but attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Ignores the event's contents and redraws the header from the global current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CurrentUserUpdatedEvent?) {
        setView(GlobalsUtil.CURRENT_USER)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventNotificationUpdate?) {
        viewModel.refreshNumOfAlerts()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StartAConversationEvent?) {
        // Moves smoothly to index 2, the connections tab. setPage skips the move if the adapter
        // has fewer than three pages.
        setPage(2, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AlertChangedEvent?) {
        viewModel.refreshNumOfAlerts()
    }

    private val viewModel: OwnProfileActivityViewModel by viewModels()

    /**
     * The collection lives in lifecycleScope, so it runs until the activity is destroyed, and each
     * emission rewrites every tab title.
     */
    private fun bindViewModel() {
        lifecycleScope.launch {
            viewModel.uiState.collect {
                val uiState = it
                updatePageTitles(uiState)
            }
        }
    }

    private fun setAvatar(user: User) {
        ActionBarUtil.setAvatarThumbnail(this, binding.viewProfileAvatarContainer.avatar, user.avatar, user.firstName, false)
    }

    private fun setCoverImage(currentUser: User) {
        // With a non-empty avatar URL, the cover is the avatar loaded through Picasso and blurred.
        // Otherwise the cover is a solid colour that AvatarPlaceholderDrawer picks from the first
        // name.
        if (!TextUtils.isEmpty(currentUser.avatar)) {
            val requestCreator = Picasso
                .with(this)
                .load(ActionBarUtil.addHttpToUrl(currentUser.avatar, this))
                .transform(BlurTransformation(this))
            requestCreator.into(binding.viewProfileAvatarContainer.coverImage)
        } else {
            val avatarBackgroundColor = AvatarPlaceholderDrawer.getBackgroundColor(currentUser.firstName)
            binding.viewProfileAvatarContainer.coverImage.setBackgroundColor(avatarBackgroundColor)
        }
    }

    private fun setPage(pageIndex: Int) {
        setPage(pageIndex, false)
    }

    private fun setPage(pageIndex: Int, smoothScroll: Boolean) {
        // Out-of-range indexes are ignored, so -1, or 3 with three pages, leaves the current page
        // unchanged.
        if (pageIndex >= 0 && pageIndex < pageAdapter!!.itemCount) {
            binding.viewPager.setCurrentItem(pageIndex, smoothScroll)
        }
    }

    /**
     * Selection changes which icon is filled, so this runs on every page selection. getTabAt is
     * null-safe in case a tab does not exist yet.
     */
    private fun setTabIcons() {
        binding.tabLayout.getTabAt(0)
            ?.setIcon(
                getTintedTabIcon(
                    R.drawable.ic_envelope_24,
                    R.drawable.ic_envelope_filled_24,
                    0
                )
            )
        binding.tabLayout.getTabAt(1)
            ?.setIcon(
                getTintedTabIcon(
                    R.drawable.ic_bell_24,
                    R.drawable.ic_bell_filled_24,
                    1
                )
            )
        binding.tabLayout.getTabAt(2)
            ?.setIcon(
                getTintedTabIcon(
                    R.drawable.ic_people_24,
                    R.drawable.ic_people_filled_24,
                    2
                )
            )
    }

    /**
     * Only stores the tints and the background. Tab icons pick up the new tints the next time
     * setTabIcons runs.
     */
    override fun applyTheme(theme: AppTheme) {
        appBgdIconPrimary =
            (theme[ThemeColor.APP_BGD_ICON_PRIMARY] as Number).toInt()
        appBgdIconSecondary =
            (theme[ThemeColor.APP_BGD_ICON_SECONDARY] as Number).toInt()
        setBackgroundColor((theme[ThemeColor.APP_BGD] as Number).toInt())
    }

    private fun setUpActionBar() {
        // Requires the layout to contain a Toolbar with id toolbar. The title is hidden because
        // the header already shows the name.
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_arrowback_24)
    }

    private fun setupViews() {
        pageAdapter = OwnProfilePagerAdapter(this)
        appBgdIconPrimary = ContextCompat.getColor(this, R.color.app_bgd_icon_primary)
        appBgdIconSecondary = ContextCompat.getColor(this, R.color.app_bgd_icon_secondary)
        setUpActionBar()
        // The fixed 96 dp right margin is converted to pixels for the current screen density.
        binding.viewProfileAvatarContainer.appBar.setNameMarginRight(
            DimensionUtil.dpToPx(
                applicationContext,
                PROFILE_NAME_MARGIN_RIGHT_DP.toFloat()
            )
        )

        binding.viewPager.adapter = pageAdapter
        val extras = intent.extras

        // The requested page is applied before the mediator is attached. A value outside the
        // adapter's range is ignored by setPage.
        if (extras != null) {
            if (extras.containsKey(PAGE_SELECTION)) {
                setPage(extras.getInt(PAGE_SELECTION))
                extras.remove(PAGE_SELECTION)
            }
        }

        // The tab configuration callback is left empty. Tab text comes from updatePageTitles and
        // tab icons from setTabIcons.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->
            // Handled in setTabIcons...
        }.attach()
        setTabIcons()
        // On each selection: re-tint the icons, hide search on the alerts tab (position 1), and
        // track an alerts view unless this resume came from a GB_URL redirect.
        binding.viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setTabIcons()
                var isAlerts = position == 1
                showSearchMenuItem(!isAlerts)
                if (isAlerts && !REDIRECTED) {
                    trackNotificationCenterView()
                }
            }
        })
    }

    private fun startSearchActivity() {
        // Search exists for conversations (0) and connections (2). On alerts (1) nothing happens,
        // and the menu item is hidden there anyway.
        when (currentPage) {
            0 -> ConversationSearchActivity.start(this)
            2 -> OwnProfileSearchConnectionsActivity.start(this)
            else -> { }
        }
    }

    /*
    * Tab titles show the number of new alerts and connection requests.
    */
    fun updatePageTitles(uiState: OwnProfileActivityViewModel.OwnProfileUiState) {
        binding.tabLayout.getTabAt(0)?.text = getString(R.string.MESSAGES)
        binding.tabLayout.getTabAt(0)?.contentDescription = getString(R.string.MESSAGES)
        // For example, numOfAlerts 3 gives ALERT_NEW formatted with 3, while 0 gives plain ALERTS.
        // The content description always stays the plain label.
        binding.tabLayout.getTabAt(1)?.text =
            if (uiState.numOfAlerts > 0) getString(R.string.ALERT_NEW, uiState.numOfAlerts) else getString(R.string.ALERTS)
        binding.tabLayout.getTabAt(1)?.contentDescription = getString(R.string.ALERTS)
        binding.tabLayout.getTabAt(2)?.text =
            if (uiState.numOfConnectRequests > 0) getString(
                R.string.ALERT_NEW,
                uiState.numOfConnectRequests
            ) else getString(R.string.CONNECTIONS)
        binding.tabLayout.getTabAt(2)?.contentDescription = getString(R.string.CONNECTIONS)
    }

    /**
     * A null user leaves the header as it is.
     */
    private fun setView(user: User?) {
        user?.let {
            binding.viewProfileAvatarContainer.name.text =
                      UserUtil.getName(this, user.firstName, user.lastName)
            setAvatar(user)
            setCoverImage(user)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding must exist before setupViews, and setupViews runs before bindViewModel so
        // the mediator's tabs exist when the first state arrives.
        setupViews()
        bindViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Kept so showSearchMenuItem can toggle the search item later.
        this.menu = menu
        menuInflater.inflate(R.menu.user_profile_settings, menu)
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only GB_URL is copied into the stored intent, so onResume launches it. A PAGE_SELECTION
        // in the new intent is not applied.
        if (intent.hasExtra(GB_URL)) {
            this.intent.putExtra(GB_URL, intent.getStringExtra(GB_URL))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when {
            // Up finishes this activity rather than navigating to a parent.
            id == android.R.id.home -> {
                finish()
                return true
            }
            id == R.id.settings -> {
                EditSettingsActivity.start(this)
                return true
            }
            id == R.id.search -> {
                startSearchActivity()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Without a current user the profile cannot be shown, so the activity closes.
        val currentUser = GlobalsUtil.CURRENT_USER
        if (currentUser != null) {
            setView(currentUser)

            val extras = intent.extras
            if (extras != null) {
                // Set on every resume that has extras, and left unchanged when there are none.
                // Removing the extra after launching keeps a later resume from launching the same
                // URL again.
                REDIRECTED = extras.containsKey(GB_URL)
                if (extras.containsKey(GB_URL)) {
                    GbUrlLauncher.launch(this, extras.getString(GB_URL))
                    intent.removeExtra(GB_URL)
                }
            }
        } else {
            finish()
        }
    }

    fun trackNotificationCenterView() {
        val eventBuilder = TrackerEventBuilder().setEvent("NotificationCenterView")
        AnalyticsTrackerUtil.trackEvent(eventBuilder.build())
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, page: Int = 0) {
            context.startActivity(getIntent(context, page))
        }

        const val PAGE_SELECTION = "pageSelection"
        const val GB_URL = "gbUrl"
        const val PROFILE_NAME_MARGIN_RIGHT_DP = 96

        /**
         * Static and mutable, so its value is shared by every instance of this activity.
         */
        var REDIRECTED = false
        /**
         * @param context Context
         * @return Intent intent that starts this activity
         */
        fun getIntent(context: Context?): Intent {
            return getIntent(context, 0)
        }

        fun getIntent(context: Context?, page: Int): Intent {
            val intent = Intent(context, OwnProfileActivity::class.java)
            intent.putExtra(PAGE_SELECTION, page)
            return intent
        }

        @JvmStatic
        fun getIntentForNotification(context: Context?, page: Int): Intent {
            return getIntentForNotification(context, page, null)
        }

        @JvmStatic
        fun getIntentForNotification(context: Context?, page: Int, gbUrl: String?): Intent {
            val intent = Intent(context, OwnProfileActivity::class.java)
            intent.putExtra(PAGE_SELECTION, page)
            if (!TextUtils.isEmpty(gbUrl)) {
                intent.putExtra(GB_URL, gbUrl)
            }
            intent.putExtra("PushNotificationLaunched", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
