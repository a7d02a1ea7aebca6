/*
 * Shows a scrolling home feed of guides with pull-to-refresh, redrawn from the state of a
 * fragment-scoped FindGuidesViewModel, and also follows the HomeViewModel that it shares with its
 * host activity. onCreateView inflates the view binding, then onViewCreated runs setupViews before
 * bindViewModel, so the adapter and listeners exist before any state arrives. Pull-to-refresh and
 * the toolbar buttons only forward calls to the two view models. The navigation helpers build
 * intents for other screens, and each guide-related one attaches DownloadExtras whose gating
 * method is always "public".
 */
package com.sydato.android.home.findguides

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat.startActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.app.activity.AboutActivity
import com.sydato.android.attendance.activity.GuideInviteActivity
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.databinding.FragmentFindGuidesBinding
import com.sydato.android.home.container.vm.HomeViewModel
import com.sydato.android.home.findguides.view.HomeFeedAdapter
import com.sydato.android.home.findguides.vm.FindGuidesViewModel
import com.sydato.android.home.guide_download.GuideDownloadDetailsActivity
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.home.guide_search.SearchGuidesActivity
import com.sydato.android.home.switch_space.SwitchSpacesActivity
import com.sydato.common.chameleon.Mode
import com.sydato.common.chameleon.core.ColorUtil
import com.sydato.persistence.home.HomeGuide
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.router.UriLauncher

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class FindGuidesFragment : Fragment() {
    /**
     * Assigned in setupViews; the uiState collector calls submitList on it, so it must be set
     * before bindViewModel starts that collector.
     */
    private lateinit var adapter: HomeFeedAdapter

    /**
     * Scoped to this fragment, so the feed state outlives configuration changes but not the
     * fragment.
     */
    private val viewModel: FindGuidesViewModel by viewModels()
    /**
     * Scoped to the host activity, so the same instance is shared with anything else in that
     * activity that asks for it.
     */
    private val activityViewModel: HomeViewModel by activityViewModels()

    private var _binding: FragmentFindGuidesBinding? = null
    /**
     * Non-null view of the binding; it throws NullPointerException if read while _binding is null,
     * that is before onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passes attachToRoot = false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentFindGuidesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the inflated views held by the binding.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before bindViewModel, because the collectors use the adapter and binding that
        // setupViews prepares.
        setupViews()
        bindViewModel()
    }

    private fun bindViewModel() {
        // These collectors run on the view lifecycle's scope, so they are cancelled when the view
        // is destroyed and started again with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                binding.swipeRefreshLayout.isRefreshing = state.loadingState == FindGuidesViewModel.LoadingState.Loading
                adapter.submitList(state.homeFeedItems)
                // Gets true only while the first load is in progress and false in every other
                // loading state.
                binding.emptyState.update(state.loadingState == FindGuidesViewModel.LoadingState.LoadingForFirstTime)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission on the one-off event flow calls oneOffEventCollector with this
            // fragment.
            viewModel.oneOffEventFlow.collect { oneOffEventCollector(fragment = this@FindGuidesFragment) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel.uiState.collect { activityUiStateCollector(fragment = this@FindGuidesFragment) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel.uiState.collect { activityUiStateCollector(fragment = this@FindGuidesFragment) }
        }
    }

    @Suppress("UNUSED")
    private fun navigateToAboutScreen() {
        AboutActivity.start(context)
    }

    @Suppress("UNUSED")
    private fun navigateToAuthScreen() {
        // Opens authentication at its landing route, passing two nulls and the "sign_up_card"
        // string.
        AuthActivity.start(
            requireContext(),
            AuthRoute.AuthLanding(),
            null,
            null,
            "sign_up_card",
        )
    }

    @Suppress("UNUSED")
    private fun navigateToGuide(event: FindGuidesViewModel.OneOffEvent.NavigateToGuide) {
        val guideUri = requireContext().getString(R.string.app_scheme) + "://space/${event.spaceUid}/guide/${event.guideId}"
        val guideIntent = UriLauncher.getIntent(guideUri, requireContext())
        // ContextCompat.startActivity with a null options bundle launches the intent with no extra
        // activity options.
        startActivity(requireContext(), guideIntent, null)
    }

    @Suppress("UNUSED")
    private fun navigateToGuideDownloadDetailsActivity(
        homeGuide: HomeGuide,
        downloadMethod: String,
        category: String,
        methodType: String,
    ) {
        val downloadExtras = DownloadExtras.Builder()
            .downloadMethod(downloadMethod)
            .categoryName(category)
            .methodType(methodType)
            .gatingMethod("public")
            .build()

        val intent =
            GuideDownloadDetailsActivity.makeIntent(
                requireContext(),
                homeGuide.id,
                downloadExtras,
            )
        startActivity(requireContext(), intent, null)
    }

    @Suppress("UNUSED")
    private fun navigateToGuideSearchScreen() {
        SearchGuidesActivity.start(requireContext())
    }

    @Suppress("UNUSED")
    private fun navigateToInviteActivity(event: FindGuidesViewModel.OneOffEvent.NavigateToInviteActivity) {
        val downloadExtras = DownloadExtras.Builder()
            .downloadMethod(event.downloadMethod!!)
            .categoryName(event.category)
            .methodType(event.methodType)
            .gatingMethod("public")
            .build()
        val intent =
            GuideInviteActivity.createIntent(
                context,
                event.homeGuide,
                downloadExtras,
            )
        startActivity(requireContext(), intent, null)
    }

    @Suppress("UNUSED")
    private fun navigateToSwitchSpacesActivity(oneOffEvent: FindGuidesViewModel.OneOffEvent.NavigateToSwitchSpaceActivity) {
        val downloadExtras =
            DownloadExtras
                .Builder()
                .downloadMethod(oneOffEvent.downloadMethod)
                .categoryName(oneOffEvent.category)
                .methodType(oneOffEvent.methodType)
                .gatingMethod("public")
                .build()
        // This details intent is not started here; it goes to SwitchSpacesActivity together with
        // the event's default space uid.
        val intent =
            GuideDownloadDetailsActivity.makeIntent(
                requireContext(),
                oneOffEvent.homeGuide.id,
                downloadExtras,
            )
        // Uses the fragment's own startActivity, not the ContextCompat variant used by the other
        // helpers.
        startActivity(
            SwitchSpacesActivity.makeIntent(
                context,
                oneOffEvent.defaultSpaceUid,
                intent,
            ),
        )
    }

    private fun setupViews() {
        // The adapter is created with a null argument; items reach it later through submitList.
        adapter = HomeFeedAdapter(null)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshHomeFeed()
        }
        // The refresh layout's background is the app background color run through
        // ColorUtil.processColor with Mode.AUTO and 0.03f. The spinner disc keeps the unprocessed
        // color.
        val bgdColor = AppThemeUtil.getColor(requireContext(), R.color.app_bgd)
        binding.swipeRefreshLayout.setBackgroundColor(
            ColorUtil.processColor(
                bgdColor,
                Mode.AUTO,
                0.03f,
            ),
        )
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(bgdColor)

        // The spinner arrow is drawn in the primary icon color so it stands out against the
        // background-colored disc.
        binding.swipeRefreshLayout.setColorSchemeColors(
            AppThemeUtil.getColor(
                requireContext(),
                R.color.app_bgd_icon_primary,
            ),
        )

        // The scan button goes to the fragment's view model, while the space button goes to the
        // activity-scoped one.
        binding.toolbar.update(
            onScanButtonClicked = { viewModel.onScanClicked() },
            onSpaceButtonClicked = { activityViewModel.onSpaceDrawerToggleClicked() },
        )
    }

    @Suppress("UNUSED")
    private fun showAppUpdateRequiredDialog() {
        AlertDialog
            .Builder(requireContext())
            .setTitle(R.string.UPDATE_REQUIRED)
            .setMessage(getString(R.string.NEED_UPDATE, getString(R.string.application_name)))
            .setPositiveButton(R.string.UPDATE) { dialog, _ ->
                dialog.dismiss()
                // Runs after the dialog is dismissed; goToPlayStoreListing handles the case where
                // no store app can open the link.
                goToPlayStoreListing()
            }.setNegativeButton(R.string.CANCEL) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    @Suppress("UNUSED")
    private fun showLoginRequiredDialog() {
        AlertDialog
            .Builder(requireContext())
            .setTitle(R.string.LOGIN_REQUIRED)
            .setMessage(R.string.LOGIN_REQUIRED_DIALOG_MESSAGE)
            .setPositiveButton(R.string.LOG_IN) { dialog, _ ->
                dialog.dismiss()
                // Starts authentication with only the landing route, without the extra arguments
                // that navigateToAuthScreen passes.
                AuthActivity.start(requireContext(), AuthRoute.AuthLanding())
            }
            .setNegativeButton(R.string.CANCEL) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    @Suppress("UNUSED")
    private fun smoothScrollToTop() {
        // Expands the app bar with animation first, so that once the list reaches position 0 the
        // header is visible too.
        binding.exploreAppBar.setExpanded(true, true)
        binding.recyclerView.smoothScrollToPosition(0)
    }

    private fun goToPlayStoreListing() {
        try {
            val intent =
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("market://details?id=${requireContext().packageName}")
                }
            requireContext().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Snackbar
                .make(
                    binding.coordinatorLayout,
                    R.string.UNKNOWN_ERROR,
                    Snackbar.LENGTH_LONG,
                ).show()
        }
    }

    companion object {
        const val SWITCH_SPACE_REQUEST_CODE = 2395
    }
}
