/*
 * Shows attendees in a paged, pull-to-refresh RecyclerView driven by
 * AttendeesListFragmentViewModel. Views and the adapter are set up first, then the view model's
 * flows are collected. Search text and selected interests come from the activity-scoped
 * AttendeesActivityViewModel, debounced, and are passed on to the fragment's view model. The
 * remaining flows are events that open dialogs, screens or toasts, or forward chat and selection
 * actions to the activity. The binding exists only from onCreateView to onDestroyView.
 */
package com.sydato.attendees.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.sydato.attendees.R
import com.sydato.attendees.databinding.FragmentAttendeesListBinding
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.attendees.view.recyclerview.AttendeesListAdapter
import com.sydato.attendees.vm.AttendeesActivityViewModel
import com.sydato.attendees.vm.AttendeesListFragmentViewModel
import com.sydato.ui.component.PaginationScrollListener
import com.sydato.util.router.UriLauncher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class AttendeesListFragment : Hilt_AttendeesListFragment() {

    /**
     * Backing field for the view binding; it is non-null only while the fragment's view exists.
     */
    private var _binding: FragmentAttendeesListBinding? = null

    @Inject
    lateinit var publicProfileLauncher: PublicProfileLauncher

    /**
     * Throws if read outside that window, so callers must run only while the view is alive.
     */
    internal val binding: FragmentAttendeesListBinding get() = _binding!!

    /**
     * Assigned in setupViews; bindViewModel relies on it, so setupViews has to run first.
     */
    internal lateinit var adapter: AttendeesListAdapter

    /**
     * Scoped to this fragment, while the model below is shared with the host activity.
     */
    internal val viewModel: AttendeesListFragmentViewModel by viewModels()
    internal val attendeesActivityViewModel by activityViewModels<AttendeesActivityViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentAttendeesListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps a fragment on the back stack from holding the destroyed
        // view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must come before bindViewModel, because the collectors use the adapter and
        // the binding.
        setupViews()
        bindViewModel()
    }

    private fun bindViewModel() {
        // Every collector runs in the view lifecycle's scope, so all of them are cancelled with
        // the view and started again for a new one.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        lifecycleScope.launch {
            viewModel.isLoadingFlow.collect { isLoading ->
                Timber.d("isLoading collect")
                // Only the Loading state shows the refresh spinner; any other state hides it.
                binding.swipeRefreshLayout.isRefreshing = isLoading is AttendeesListFragmentViewModel.LoadingState.Loading
            }
        }
        // Each new search state restarts the 800 ms debounce, so typing "abc" quickly results in a
        // single updateSearchQuery call with the final text and interests.
        lifecycleScope.launch {
            // Wait for the search input to settle before updating the query
            attendeesActivityViewModel.uiState.debounce(SEARCH_TEXT_DEBOUNCE).collect { uiState ->
                viewModel.updateSearchQuery(uiState.searchText, uiState.selectedInterests)
            }

        }
        lifecycleScope.launch {
            viewModel.entireListFlow.collect { entireList ->
                Timber.d("adapter.submitList")
                // Each emission replaces the whole list shown by the adapter.
                adapter.submitList(entireList)
            }
        }
        lifecycleScope.launch {
            // Opens the public profile first, then tells the activity an item was selected.
            viewModel.onProfileClickedFlow.collect { attendee ->
                publicProfileLauncher.start(requireContext(), attendee)
                attendeesActivityViewModel.onItemSelected()
            }
        }
        lifecycleScope.launch {
            viewModel.onGoToSettingsFlow.collect {
                Timber.d("onGoToSettingsFlow collect")
                // Opens the profile settings screen through its deep link.
                UriLauncher.launch("gb://profile/settings", requireContext())
            }
        }

        lifecycleScope.launch {
            viewModel.onConfirmHideSuggestionFlow.collect {
                showConfirmHideSuggestionDialog(it)
            }
        }

        lifecycleScope.launch {
            viewModel.onGoToChatFlow.collect { attendee ->
                attendeesActivityViewModel.onGoToChatClicked(attendee)
            }
        }
        lifecycleScope.launch {
            viewModel.errorMessageFlow.collect {
                // Each error message is shown as a long toast.
                Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
            }
        }
        lifecycleScope.launch {
            viewModel.goToLoginFlow.collect {
                goToLogin()
            }
        }

        lifecycleScope.launch {
            viewModel.showAppearPubliclyFlow.collect {
                onShowAppearPublicDialog()
            }
        }
        lifecycleScope.launch {
            viewModel.confirmCancelRequestFlow.collect {
                confirmCancelRequest(it)
            }
        }
        lifecycleScope.launch {
            viewModel.openSendConnectRequestDialog.collect { dialogInfo ->
                onShowSendConnectRequestDialog(dialogInfo)
            }
        }
    }

    /**
     * Only the positive button removes the suggestion; the negative button just closes the dialog.
     */
    internal fun showConfirmHideSuggestionDialog(removeSuggestionInfo: AttendeesListFragmentViewModel.RemoveSuggestionInfo) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.SUGGESTED_CONNECTION_ARE_YOU_SURE))
            .setPositiveButton(getString(R.string.SUGGESTED_CONNECTION_HIDE_SUGGESTION)) { _, _ ->
                viewModel.onRemoveSuggestedConnection(removeSuggestionInfo)
            }
            .setNegativeButton(getString(R.string.CANCEL)) { dialog, _ ->
                dialog.cancel()
            }.create()
            .show()
    }

    private fun setupViews() {
        // A new adapter is created for each view, because the old one was tied to the destroyed
        // RecyclerView.
        adapter = AttendeesListAdapter()

        binding.attendeesList.adapter = adapter

        binding.attendeesList.addItemDecoration(AttendeeDividerItemDecoration(requireContext()))
        val itemAnimator = binding.attendeesList.itemAnimator
        // Turning off change animations makes updated rows redraw in place instead of
        // cross-fading.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }

        // A swipe only asks for a refresh; the spinner is then controlled by isLoadingFlow.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        binding.attendeesList.layoutManager = linearLayoutManager
        // When the pagination listener asks for more items, the next page is requested from the
        // view model.
        binding.attendeesList.addOnScrollListener(object :
            PaginationScrollListener(linearLayoutManager) {
            override fun loadMoreItems() {
                viewModel.loadMoreAttendees()
            }
        })
    }

    /**
     * Only the positive button confirms the cancellation; the dialog's context comes from the
     * binding, so it must be shown while the view exists.
     */
    internal fun confirmCancelRequest(requestConnectInfo: AttendeesListFragmentViewModel.ConnectRequestInfo) {
        AlertDialog.Builder(binding.root.context)
            .setMessage(getString(R.string.CANCEL_CONNECT_REQUEST_MESSAGE))
            .setPositiveButton(getString(R.string.CANCEL_REQUEST)) { dialog, _ ->
                viewModel.onCancelConfirmed(requestConnectInfo)
            }
            .setNegativeButton(getString(R.string.CLOSE)) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    internal fun goToLogin() {
        val intent = UriLauncher.getIntent("gb://profile", binding.root.context)
        // The login screen is started from the activity with LOGIN_REQUEST_CODE, so its result
        // goes to the activity, not to this fragment.
        ActivityCompat.startActivityForResult(requireActivity(), intent, LOGIN_REQUEST_CODE, null)
    }


    /**
     * The positive button asks the view model to make the current profile public.
     */
    internal fun onShowAppearPublicDialog() {
        AlertDialog.Builder(requireActivity())
            .setMessage(getString(R.string.NETWORK_WITH_OTHERS_MUST_BE_PUBLIC))
            .setPositiveButton(getString(R.string.NETWORK_APPEAR_PUBLICLY)) { _, _ ->
                viewModel.onMakeCurrentProfilePublicClicked()
            }
            .setNegativeButton(getString(R.string.CLOSE)) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    internal fun onShowSendConnectRequestDialog(dialogInfo: AttendeesListFragmentViewModel.OpenSendConnectRequestDialog) {
        // Shown through the parent fragment manager under a fixed tag, built from the attendee
        // details in the event.
        SendConnectRequestFragment.newInstance(dialogInfo.firstName,
            dialogInfo.lastName,
            dialogInfo.avatarUrl,
            dialogInfo.legacyUserId,
            dialogInfo.connectionMethod
        ).show(parentFragmentManager, "SendConnectRequestFragment")
    }


    companion object {
        const val LOGIN_REQUEST_CODE = 10
        /**
         * Debounce window for search input, in milliseconds.
         */
        const val SEARCH_TEXT_DEBOUNCE = 800L
    }

}
