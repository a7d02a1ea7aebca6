/*
 * Shows a leaderboard screen. onCreate settles which leaderboard id to use, and onViewCreated
 * binds the views and builds the adapter, repository and view model around that id. It then
 * collects three view-model flows: uiState drives setView, which sets the button, pause-banner and
 * empty-state visibility and passes sorted, visible users to the adapter; settingsState and
 * earningsState feed the two modals. The settings collectors write the shared isActive flag, and
 * setView reads it, so the pause banner follows the last settings value seen before each uiState
 * emission.
 */
package com.sydato.android.leaderboard

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sydato.android.R
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.module_common.fragment.ModuleFragment
import com.sydato.persistence.MenuItemsPersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay
import com.sydato.ui.component.Keyline
import com.sydato.ui.component.SpaceAwareEmptyState
import com.sydato.ui.util.AppThemeUtil

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LeaderboardFragment : ModuleFragment() {
    private var adapter: LeaderboardRecyclerViewAdapter? = null

    private var loadingOverlay: ComponentProgressIndeterminateOverlay? = null
    private var emptyState: SpaceAwareEmptyState? = null
    private var header: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private var loginButton: AppCompatButton? = null
    private var howToButton: AppCompatButton? = null
    private var myPointsButton: AppCompatButton? = null
    private var keyline: Keyline? = null
    private var pauseBanner: TextView? = null

    /**
     * -1 means no id was found, the same sentinel that GlobalsUtil.LEADERBOARD_ID is compared
     * against.
     */
    private var leaderboardId : Long = -1

    //region INITIALIZATION
    private lateinit var viewModel: LeaderboardViewModel
    private lateinit var repository: LeaderboardRepository
    private var pointValueModal: PointValueModalFragment? = null
    private var earningHistoryModal: EarningHistoryModalFragment? = null
    /**
     * Starts true, so setView keeps the pause banner hidden until a settings emission reports the
     * leaderboard inactive.
     */
    private var isActive: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Takes the "id" query parameter from the leaderboard menu item URL and falls back to the
        // global id as text when the parameter is missing or empty. For example, a URL ending in
        // "?id=42" gives "42", while a URL without it and a global of -1 give "-1".
        val parsedLeaderboardId: String = Uri.parse(menuItemsPersistence.leaderboardMenuItem.url)
            .getQueryParameter("id")
            .let { idFromUrl ->
                if (!idFromUrl.isNullOrEmpty()) {
                    idFromUrl
                } else {
                    GlobalsUtil.LEADERBOARD_ID.toString()
                }
            }

        // The fallback branch runs only when neither the global nor the URL gives an id; toLong
        // throws if the query value is not numeric.
        leaderboardId = if (GlobalsUtil.LEADERBOARD_ID == -1L && parsedLeaderboardId.toLong() == -1L) {
            // unable to find the id from the parse or the globals util. try savedInstance & fragment args
            val leaderboard: Leaderboard? = Leaderboard.fromBundle(arguments)

            // A non-empty saved "id" string takes precedence over the Leaderboard in the fragment
            // arguments; if neither exists, the id stays -1.
            val leaderboardIdFromSavedInstanceState = savedInstanceState?.getString("id")

            if (!leaderboardIdFromSavedInstanceState.isNullOrEmpty()) {
                leaderboardIdFromSavedInstanceState.toLong()
            } else {
                leaderboard?.id ?: -1
            }
        } else {
            // A set global wins over the URL: with the global at 7 and the URL giving 42, the
            // result is 7.
            GlobalsUtil.LEADERBOARD_ID.takeIf { it != -1L } ?: parsedLeaderboardId.toLong()
        }

        // sets global for later reference
        GlobalsUtil.LEADERBOARD_ID = leaderboardId
    }
    //endregion

    //region LIFECYCLE METHODS
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The findItem check keeps the avatar menu from being inflated a second time when the menu
        // already contains it.
        if (Build.isLoginEnabled(context)) {
            val avatarMenuItem = menu.findItem(R.id.avatarMenu)
            if (avatarMenuItem == null) {
                inflater.inflate(R.menu.avatar_menu, menu)
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_leaderboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoadingOverlay()

        val activity = (activity as AppCompatActivity)

        adapter = LeaderboardRecyclerViewAdapter(activity)
        repository = LeaderboardRepository(context)
        // The view model gets the id resolved in onCreate, and a new one is built each time the
        // view is created.
        viewModel = LeaderboardViewModel(leaderboardId, repository)
        header = view.findViewById(R.id.header)
        loginButton = view.findViewById(R.id.loginButton)
        loginButton?.setOnClickListener {
            AuthActivity.start(this.requireContext(), AuthRoute.AuthLanding)
        }

        loadingOverlay = view.findViewById(R.id.loadingOverlay)
        emptyState = view.findViewById(R.id.emptyState)
        howToButton = view.findViewById(R.id.howToButton)
        myPointsButton = view.findViewById(R.id.myPointsButton)
        keyline = view.findViewById(R.id.keyline)
        pauseBanner = view.findViewById(R.id.pauseBanner)

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        applyTheme()

        //POINT MODAL
        pointValueModal = PointValueModalFragment.newInstance()
        // Each click starts a settings refresh and a collector that runs until the view is
        // destroyed, and it shows the modal right away, so the actions fill in whenever
        // settingsState emits.
        howToButton?.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.refreshSettings(leaderboardId)
                viewModel.settingsState.collect { settings ->
                    pointValueModal?.setItems(settings.settings.actions)
                    adapter?.setIsActive(settings.settings.isActive)
                    isActive = settings.settings.isActive
                }
            }
            pointValueModal?.show(this.activity as AppCompatActivity)
        }

        //EARNING MODAL
        earningHistoryModal = EarningHistoryModalFragment.newInstance()
        // Works like the how-to button, but refreshes and collects the user's earning history for
        // the earning modal.
        myPointsButton?.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.refreshUserActionHistory()
                viewModel.earningsState.collect { collectedState ->
                    earningHistoryModal?.setItems(collectedState.earnings.toList())
                }
            }
            earningHistoryModal?.show(this.activity as AppCompatActivity)
        }

        // These standing collectors keep both modals and isActive current even when neither button
        // is clicked.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.earningsState.collect {
                earningHistoryModal?.setItems(it.earnings.toList())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.settingsState.collect {
                pointValueModal?.setItems(it.settings.actions)
                adapter?.setIsActive(it.settings.isActive)
                isActive = it.settings.isActive
            }
        }

        // flowWithLifecycle stops collection below STARTED and restarts it on return, so the list
        // is only redrawn while the view is visible.
        viewModel.uiState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Sorts before filtering: scores 5, 9 and 3 with the 9 hidden give 5 then 3.
                setView(it.users.sortedByDescending { it.score }.filter { it.visible })
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    //endregion

    //region UI MANAGEMENT
    private fun setView(items: List<LeaderboardUserItem>) {
        // A null CURRENT_USER is treated as logged out.
        val user = GlobalsUtil.CURRENT_USER

        //since we can show the view with out having a user logged in, the buttons on the page
        //need to update based on whether or not the user is present
        setLoggedInButtonState(isLoggedIn = user != null)

        // If no settings have arrived yet, this uses the default of true.
        setActiveEarningState(isActive)

        hideLoadingOverlay()

        // Hiding the empty state also hides the buttons, keyline and pause banner, which overrides
        // the visibility set just above. The adapter receives both modals along with the items.
        if(items.isNotEmpty()) {
            setEmptyStateVisibility(isVisible = false)
            adapter?.setItems(items)
            adapter?.setEarningHistoryModal(earningHistoryModal)
            adapter?.setPointValueModal(pointValueModal)
        } else {
            setEmptyStateVisibility(isVisible = true)
        }

    }

    /**
     * Every setView call, and so every uiState emission, triggers a history refresh whose result
     * reaches the earning modal through the earningsState collector.
     */
    private fun setLoggedInButtonState(isLoggedIn: Boolean) {

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshUserActionHistory()
        }

        // The how-to button shows either way, and only the login and my-points buttons swap.
        if(isLoggedIn) {
            loginButton?.visibility = View.GONE
            howToButton?.visibility = View.VISIBLE
            myPointsButton?.visibility = View.VISIBLE
        } else {
            loginButton?.visibility = View.VISIBLE
            howToButton?.visibility = View.VISIBLE
            myPointsButton?.visibility = View.GONE
        }

    }

    private fun setEmptyStateVisibility(isVisible: Boolean) {
        // Showing the empty state leaves the other views as the earlier calls set them.
        emptyState?.visibility = when(isVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        if(!isVisible) {
            loginButton?.visibility = View.GONE
            howToButton?.visibility = View.GONE
            myPointsButton?.visibility = View.GONE
            keyline?.visibility = View.GONE
            pauseBanner?.visibility = View.GONE
        }
    }

    private fun setActiveEarningState(isActive: Boolean) {
        // The value is inverted: an active leaderboard hides the keyline and pause banner, and a
        // paused one shows them.
        val isActiveInt = if(isActive) View.GONE else View.VISIBLE
        keyline?.visibility = isActiveInt
        pauseBanner?.visibility = isActiveInt


    }

    private fun showLoadingOverlay(  ) {
        loadingOverlay?.visibility = View.VISIBLE
    }

    private fun hideLoadingOverlay(  ) {
        // This goes through the overlay's own hide() rather than setting its visibility, unlike
        // showLoadingOverlay.
        loadingOverlay?.hide()
    }

    private fun applyTheme() {
        // The colours are resolved through AppThemeUtil, and howToButton keeps its default text
        // colour.
        header?.setBackgroundColor(AppThemeUtil.getColor(context, R.color.list_header_bgd))
        recyclerView?.setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd))

        val linkColor = (AppThemeUtil.getColor(context, R.color.app_bgd_link))
        loginButton?.setTextColor(linkColor)
        myPointsButton?.setTextColor(linkColor)
    }

    /**
     * The getter reads persistence again on every access, keyed by the guide id converted to Long.
     */
    private val menuItemsPersistence: MenuItemsPersistence
        get() = Persistence.MENU_ITEMS_PERSISTENCE.get(guide.guideId.toLong())

    //endregion


}
