/*
 * Shows the current space's guides in a RecyclerView and switches the same list into search mode
 * when the search field gains focus, then back to the feed on reset. The search field sends
 * queries to MyGuidesSearchResultsViewPresenter, which calls back into this view as its View
 * through setSearchResults and setActiveStateIndicator. resetView restores feed mode and
 * recomputes the empty state, and back presses, space changes and inactive refreshes all go
 * through it. EventBus subscriptions live only while the view is attached to a window.
 * onFinishInflate must run before any reset, because it creates the feed adapter that resetView
 * and updateEmptyState read.
 */
package com.sydato.android.home.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.sydato.android.R
import com.sydato.android.databinding.ViewMyGuidesSearchBinding
import com.sydato.android.feature.alert.AnchorViewInfo
import com.sydato.android.home.event.SpaceDrawerOpenEvent
import com.sydato.android.home.list.MyGuidesFeedAdapter
import com.sydato.android.home.list.MyGuidesSearchAdapter
import com.sydato.android.home.view.HomePage
import com.sydato.android.view.HomeBottomNavigationView
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.events.GuideSetUpdated
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.events.SpaceChangedEvent
import com.sydato.ui.component.CurrentUserView
import com.sydato.ui.component.search.SearchViewPresenter
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.DimensionUtil
import com.sydato.util.DisplayUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import com.sydato.util.router.UriLauncher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyGuidesSearchView(context: Context, attrs: AttributeSet) : CoordinatorLayout(context, attrs), MyGuidesSearchResultsViewPresenter.View, SearchViewPresenter.SearchFocusListener, HomePage, HomeBottomNavigationView.TabSelectionListener, SearchViewPresenter.QueryLengthListener {
    private val binding = ViewMyGuidesSearchBinding.inflate(LayoutInflater.from(context), this)
    private val searchResultsPresenter = MyGuidesSearchResultsViewPresenter(this)
    /**
     * Set in onFinishInflate and replaced on every CurrentUserUpdatedEvent, so anything reading it
     * before inflation finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var myGuidesFeedAdapter: MyGuidesFeedAdapter
    private val myGuidesSearchAdapter = MyGuidesSearchAdapter()

    /**
     * Reports whether search mode was active before the reset, so a back press is consumed only
     * when it leaves search; the view is reset in both cases.
     */
    override fun onBackPressed(): Boolean {
        val active = binding.searchTextField.active
        resetView()
        return active
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Because CurrentUserUpdatedEvent is subscribed as sticky, every registration here
        // delivers the last such event again and rebuilds the feed adapter.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SpaceChangedEvent) {
        // A new space makes the query and results stale, so the view drops back to the feed of the
        // new space.
        resetView()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        myGuidesFeedAdapter = MyGuidesFeedAdapter(context)
        myGuidesFeedAdapter.refresh(true)

        binding.searchTextField.addSearchListener(searchResultsPresenter)
        binding.searchTextField.addSearchFocusListener(this)
        // Zero debounce and a one-character minimum make each edit of a non-empty query reach the
        // presenter immediately.
        binding.searchTextField.setDebounceMillis(0)
        binding.searchTextField.setMinCharacters(1)

        // Only normal builds get the spaces button, which opens the space drawer through an event;
        // other builds show no navigation icon.
        if (Build.isNormal(context)) {
            binding.toolbar.setNavigationIcon(
                DrawableUtil.tint(
                    context,
                    R.drawable.ic_spaces_filled,
                    R.color.navbar_icon_primary
                )
            )
            binding.toolbar.navigationContentDescription = context.getString(R.string.SPACES)
            binding.toolbar.setContentInsetsRelative(0, 0)
            binding.toolbar.setNavigationOnClickListener {
                SpaceDrawerOpenEvent().post()
            }
        } else {
            binding.toolbar.navigationIcon = null
        }

        if (Build.isLoginEnabled(context)) {
            binding.toolbar.inflateMenu(R.menu.avatar_menu)
            val actionView = binding.toolbar.menu.findItem(R.id.avatarMenu).actionView
            val currentUserView =
                actionView!!.findViewById<CurrentUserView>(R.id.currentUserAvatarView)

            // Keeps the alert anchored under the avatar whenever it is laid out again
            currentUserView.addOnLayoutChangeListener { view: View, start: Int, top: Int, right: Int, bottom: Int, start2: Int, top2: Int, right2: Int, bottom2: Int ->
                val avatarCenter = right
                val info = AnchorViewInfo(
                    AnchorViewInfo.ALIGNMENT.END,
                    avatarCenter,
                    DimensionUtil.dpToPx(
                        view.context.applicationContext,
                        16f
                    ), DimensionUtil.dpToPx(
                        view.context.applicationContext, 24f
                    ), DimensionUtil.dpToPx(
                        view.context.applicationContext, 34f
                    )
                )

                binding.myGuidesAlertView.setAnchorViewInfo(info)
                val viewCoords = DisplayUtil.getAbsoluteViewCoords(view)
                // The margin is the display width minus the x where the avatar's content ends
                // (left + width − right padding), in dp, less 4; with a 1080 px display, x 960,
                // width 100 and padding 20 at 2 px per dp, that gives (1080 − 1040) / 2 − 4 = 16
                // dp.
                binding.myGuidesAlertView.setHorizontalMarginDp(
                    DimensionUtil.pxToDp(
                        context,
                        DisplayUtil.getDisplay(context)
                            .width - (viewCoords[0] + view.width - view.paddingRight)
                    ) - 4f
                )
                binding.myGuidesAlertView.refresh(false)
            }
        }

        // Runs after the feed adapter exists, so the view starts in feed mode with its empty state
        // already set.
        resetView()

        // Opens the current space's find-guides page through a router URI built from the space
        // uid.
        binding.emptyState.button.setOnClickListener {
            UriLauncher.launch(
                "gb://space/" + SpacesManager.get()
                    .getCurrentSpace().uid + "/home/?page=find_guides", context
            )
        }
    }

    /**
     * Ignores the given length and reads the field itself, so the indicator stays on while any
     * text is present.
     */
    override fun onQueryLengthChanged(length: Int) {
        val searchText = binding.searchTextField.searchText
        setActiveStateIndicator(searchText.isNotEmpty())
    }

    override fun onSearchFocused() {
        // An empty query with animation shows the full search list as soon as the field is
        // focused, and the app bar collapses to give the list more room.
        setSearchResults("", true)
        setActiveStateIndicator(true)
        binding.searchAppBar.setExpanded(false, true)
    }


    /**
     * Leaves search mode: clears and unfocuses the field, puts the feed adapter back, hides the
     * no-match message and recomputes the empty state. The list background is the app background
     * shifted by 0.03.
     */
    override fun resetView() {
        expandAppBar()
        setActiveStateIndicator(false)
        binding.searchTextField.setSearchText(null)
        binding.searchTextField.unfocusEditText()
        binding.myGuidesRecyclerView.adapter = myGuidesFeedAdapter
        myGuidesFeedAdapter.refresh(true)
        binding.emptySearchResultsMsg.visibility = INVISIBLE
        updateEmptyState()
        requestLayout()
        binding.myGuidesRecyclerView.setBackgroundColor(
            ColorUtil.lightenOrDarkenColorByAmount(
                AppThemeUtil.getColor(context, R.color.app_bgd), 0.03f, true
            )
        )
    }

    /**
     * Keyboard changes do not change this view.
     */
    override fun onKeyboardDeployed() {}
    override fun onKeyboardDismissed() {}

    override fun setActiveStateIndicator(isActive: Boolean) {
        binding.searchTextField.setActive(isActive)
    }

    /**
     * Filters the search adapter for the current space uid and swaps it into the list on every
     * call. Only the call from onSearchFocused animates; refreshPage passes false.
     */
    override fun setSearchResults(query: String, shouldAnimate: Boolean) {
        val currentUid = SpacesManager.get().currentSpace.uid
        val filteredSpaceList = myGuidesSearchAdapter.getResultSet(query, currentUid)

        if (shouldAnimate) {
            runLayoutAnimation()
        }

        binding.myGuidesRecyclerView.setAdapter(myGuidesSearchAdapter)
        myGuidesSearchAdapter.setItems(filteredSpaceList)
        refreshEmptySearchResultsMsg(filteredSpaceList.isNotEmpty())
    }

    /**
     * With results the message is hidden. Without them, a space with no guides at all shows only
     * the subtitle, and otherwise the query is formatted into the no-match text with a spelling
     * hint.
     */
    private fun refreshEmptySearchResultsMsg(hasResults: Boolean) {
        if (hasResults) {
            binding.emptySearchResultsMsg.visibility = INVISIBLE
            return
        }

        binding.emptySearchResultsMsg.visibility = VISIBLE
        if (GuideSet.forSpace(
                SpacesManager.get()
                    .getCurrentSpace().uid
            ).size == 0
        ) {
            // User has no guides
            binding.primaryEmptyStateMsg.visibility = GONE
            binding.secondaryEmptyStateMsg.text =
                context.getString(R.string.EMPTY_STATE_MY_GUIDES_SUBTITLE)
        } else {
            binding.primaryEmptyStateMsg.visibility = VISIBLE
            binding.primaryEmptyStateMsg.text = String.format(
                context.getString(R.string.NO_MATCHES_FOUND), binding.searchTextField.searchText
            )
            binding.secondaryEmptyStateMsg.text =
                context.getString(R.string.HAVE_YOU_SPELLED_IT_CORRECTLY)
        }
    }

    /**
     * Expands the app bar as well, so the toolbar and search field become visible again along with
     * the first row.
     */
    override fun smoothScrollToTop() {
        binding.myGuidesRecyclerView.smoothScrollToPosition(0)
        expandAppBar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GuideSetUpdated) {
        // Guide changes keep the user in search when it is active and rebuild the feed otherwise.
        refreshPage()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CurrentUserUpdatedEvent) {
        // A new user needs a fresh feed adapter, which is shown and refreshed here whatever mode
        // the view is in.
        myGuidesFeedAdapter = MyGuidesFeedAdapter(context)
        binding.myGuidesRecyclerView.adapter = myGuidesFeedAdapter
        myGuidesFeedAdapter.refresh(true)
    }

    override fun onPageVisible() {
        refreshPage()
    }

    override fun onPageHidden() {
        // Hiding the page hides the empty state; refreshPage brings it back through resetView when
        // the page becomes visible and search is inactive.
        binding.emptyState.visibility = GONE
    }

    private fun updateEmptyState() {
        // Counts as empty only when the space has no guides and the feed adapter has no items. The
        // empty state then replaces the search field and pins the toolbar.
        val noGuides = GuideSet.forSpace(
            SpacesManager.get()
                .getCurrentSpace().uid
        ).size == 0 && myGuidesFeedAdapter.itemCount == 0
        setScrollFlags(noGuides)
        if (noGuides) {
            binding.searchTextField.visibility = GONE
            binding.emptyState.visibility = VISIBLE
        } else {
            binding.searchTextField.visibility = VISIBLE
            binding.emptyState.visibility = GONE
        }
    }

    private fun refreshPage() {
        // An active search keeps its current query, so data updates don't throw the user out of
        // search mode.
        if (binding.searchTextField.active) {
            val queryText = binding.searchTextField.searchText
            setSearchResults(queryText, false)
        } else {
            resetView()
        }
    }

    private fun runLayoutAnimation() {
        // Scheduling the layout animation makes it run on the list's next layout pass.
        binding.myGuidesRecyclerView.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_drop_down)
        binding.myGuidesRecyclerView.scheduleLayoutAnimation()
    }

    private fun setScrollFlags(isInEmptyState: Boolean) {
        val params = binding.toolbar.layoutParams as AppBarLayout.LayoutParams
        // Flags of 0 pin the toolbar in place. Otherwise the toolbar scrolls away and comes back
        // on any downward scroll; the params are assigned back so the change is applied.
        params.scrollFlags =
            if (isInEmptyState) 0 else AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        binding.toolbar.layoutParams = params
    }

    override fun expandAppBar() {
        binding.searchAppBar.setExpanded(true, true)
    }
}
