/*
 * Shows the user's own connections as a vertical, paged list with pull-to-refresh. It turns list
 * gestures into view model calls and renders the view model's flows back into the UI. onCreateView
 * inflates the binding, and onViewCreated then builds the list and starts collecting. The binding
 * exists only between onCreateView and onDestroyView. Every collector runs in the view lifecycle's
 * scope, so collection ends when the view is destroyed.
 */
package com.sydato.android.feature.own_profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.feature.own_profile.view.recyclerview.ConnectionDividerItemDecoration
import com.sydato.android.feature.own_profile.view.recyclerview.OwnProfileConnectionsAdapter
import com.sydato.android.feature.own_profile.vm.BaseOwnProfileConnectionsViewModel
import com.sydato.android.feature.own_profile.vm.OwnProfileConnectionsViewModel
import com.sydato.attendees.databinding.FragmentConnectionsBinding
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.attendees.view.AttendeesActivity
import com.sydato.ui.component.PaginationScrollListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class OwnProfileConnectionsFragment : Hilt_OwnProfileConnectionsFragment() {

    @Inject
    lateinit var publicProfileLauncher: PublicProfileLauncher

    private var _binding: FragmentConnectionsBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    private val viewModel: OwnProfileConnectionsViewModel by viewModels()

    /**
     * Assigned in setupViews, and read by the list collector in bindViewModel.
     */
    lateinit var adapter: OwnProfileConnectionsAdapter

    private fun setupViews() {
        adapter = OwnProfileConnectionsAdapter()
        binding.connectionsList.adapter = adapter
        binding.connectionsList.addItemDecoration(ConnectionDividerItemDecoration(requireContext()))

        // This only starts the reload; the spinner is turned off later by the loading-state
        // collector.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.connectionsList.layoutManager = layoutManager

        // Loads the next page of connections when the list is scrolled near its end
        binding.connectionsList.addOnScrollListener(object :
            PaginationScrollListener(layoutManager) {
            override fun loadMoreItems() {
                viewModel.loadMoreConnections()
            }
        })
    }

    private fun bindViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The spinner shows only for the Loading state, and any other state hides it.
            viewModel.isLoadingFlow.collect { loadingState ->
                binding.swipeRefreshLayout.isRefreshing =
                    loadingState is BaseOwnProfileConnectionsViewModel.LoadingState.Loading
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onProfileClickedFlow.collect { attendee ->
                publicProfileLauncher.start(requireContext(), attendee)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the adapter's contents with the full list, so pages already
            // loaded must be included in it.
            viewModel.entireListFlow.collect { listItem ->
                adapter.submitList(listItem)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every error emission shows its own long toast, so repeated errors stack up.
            viewModel.errorMessageFlow.collect { errorMessage ->
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onChatClickedFlow.collect { attendee ->
                AttendeesActivity.goToChatScreen(requireContext(), attendee)
            }
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The super result is ignored because the root view comes from the binding.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentConnectionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views are not held after destruction; binding reads from here on
        // throw.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before bindViewModel so the adapter exists when the first list arrives.
        setupViews()
        bindViewModel()
    }
}
