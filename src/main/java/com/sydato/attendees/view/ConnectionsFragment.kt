/*
 * Shows a paginated, swipe-to-refresh list of connections and connects it to two view models.
 * ConnectionsViewModel, owned by this fragment, supplies list contents, loading state, errors and
 * click events. AttendeesActivityViewModel, shared with the host activity, supplies the search
 * text and selected interests and receives navigation requests. onViewCreated runs setupViews
 * before bindViewModel, because the list collector calls the lateinit adapter that setupViews
 * creates.
 */
package com.sydato.attendees.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.sydato.attendees.databinding.FragmentConnectionsBinding
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.attendees.view.recyclerview.AttendeesListAdapter
import com.sydato.attendees.vm.AttendeesActivityViewModel
import com.sydato.attendees.vm.ConnectionsViewModel
import com.sydato.ui.component.PaginationScrollListener
import com.sydato.ui.ui.recyclerview.LinearLayoutManagerWithCustomScrollers
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConnectionsFragment : Hilt_ConnectionsFragment() {

    /**
     * Filled by Hilt field injection when the fragment attaches, so it can be used from
     * onViewCreated onward.
     */
    @Inject
    lateinit var publicProfileLauncher: PublicProfileLauncher

    private val viewModel: ConnectionsViewModel by viewModels()
    private val attendeesActivityViewModel: AttendeesActivityViewModel by activityViewModels()

    private lateinit var adapter: AttendeesListAdapter

    private var _binding: FragmentConnectionsBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * from the !! operator.
     */
    private val binding: FragmentConnectionsBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentConnectionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here to let the destroyed
        // view hierarchy be released.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindViewModel()
    }

    private fun setupViews() {
        // Rebuilt on every view creation, so a recreated view never reuses an adapter from a
        // previous RecyclerView.
        adapter = AttendeesListAdapter()
        binding.connectionsList.adapter = adapter
        binding.connectionsList.addItemDecoration(AttendeeDividerItemDecoration(requireContext()))
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        val attendeeLayoutManager = LinearLayoutManagerWithCustomScrollers(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.connectionsList.layoutManager = attendeeLayoutManager
        // Requests the next page of connections when the list nears its end
        binding.connectionsList.addOnScrollListener(object : PaginationScrollListener(attendeeLayoutManager) {
            override fun loadMoreItems() {
                viewModel.loadMoreConnections()
            }
        })
    }

    private fun bindViewModel() {
        // Collectors run on the view's lifecycleScope, so they are cancelled in onDestroyView and
        // never touch binding after _binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the Loading state shows the refresh spinner; every other state hides it,
            // including the spinner started by a swipe.
            viewModel.isLoadingFlow.collect { loadingState ->
                binding.swipeRefreshLayout.isRefreshing = loadingState is ConnectionsViewModel.LoadingState.Loading
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onProfileClickedFlow.collect {
                // Opens the tapped profile first, then reports the selection to the activity's
                // view model.
                publicProfileLauncher.start(requireContext(), it)
                attendeesActivityViewModel.onItemSelected()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onGoToChatFlow.collect {
                attendeesActivityViewModel.onGoToChatClicked(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted list is passed whole to submitList, replacing what the adapter shows.
            viewModel.getEntireListFlow().collect {
                adapter.submitList(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorMessageFlow.collect {
                Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // This only enables or disables the swipe gesture; the spinner itself is set by the
            // loading collector above.
            viewModel.uiState.collect {
                binding.swipeRefreshLayout.isEnabled = it.isSwipeToRefreshEnabled
            }
        }

        // Search input is debounced so the list isn't re-filtered on every keystroke
        viewLifecycleOwner.lifecycleScope.launch {
            // With an 800 ms debounce, typing "a", "b", "c" less than 800 ms apart produces one
            // call with "abc" 800 ms after the last key. Interest changes wait on the same timer.
            attendeesActivityViewModel.uiState.debounce(800L).collect {
                viewModel.onSearchChanged(it.searchText, it.selectedInterests)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Forwards the request so the activity can switch to its attendees tab.
            viewModel.onGoToAttendeesFlow.collect {
                attendeesActivityViewModel.onGoToAttendeesTab()
            }
        }

    }
}
