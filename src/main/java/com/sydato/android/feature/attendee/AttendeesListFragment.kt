/*
 * Shows a searchable, filterable, pull-to-refresh list of attendees and turns view-model events
 * into dialogs. In onViewCreated the views are set up first and then five coroutines collect flows
 * from the fragment and activity view models, each handing this fragment to a collector object.
 * User input from the search field, swipe refresh, filter button and scrolling goes to
 * AttendeesListFragmentViewModel, and dialog buttons call back into it. The filterDialogShowing
 * flag, shared by showFilterDialog and the dialog listener, keeps at most one filter sheet open
 * from this fragment.
 */
package com.sydato.android.feature.attendee

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.databinding.FragmentAttendeesListBinding
import com.sydato.android.feature.attendee.view.AttendeeDividerItemDecoration
import com.sydato.android.feature.attendee.view.recyclerview.AttendeesListAdapter
import com.sydato.android.feature.attendee.vm.AttendeesActivityViewModel
import com.sydato.android.feature.attendee.vm.AttendeesListFragmentViewModel
import com.sydato.android.feature.publicprofile.PublicProfileLauncher
import com.sydato.attendees.R
import com.sydato.models.Interest
import com.sydato.ui.component.filter.FilterBottomSheetDialog
import com.sydato.ui.component.filter.FilterItem
import com.sydato.ui.component.filter.InterestFilterItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AttendeesListFragment : Hilt_AttendeesListFragment() {
    /**
     * Holds a value only between onCreateView and onDestroyView; binding throws through !! if read
     * outside that window.
     */
    private var _binding: FragmentAttendeesListBinding? = null
    internal val binding get() = _binding!!
    internal val viewModel: AttendeesListFragmentViewModel by viewModels()
    internal val activityViewModel: AttendeesActivityViewModel by activityViewModels()
    /**
     * Set after a filter sheet is shown and cleared by every listener callback, so
     * showFilterDialog will not stack a second sheet.
     */
    private var filterDialogShowing = false

    /**
     * Each callback resets the flag first, so any way the sheet closes lets the next filter
     * request open a new one.
     */
    private val interestDialogListener = object : FilterBottomSheetDialog.Listener {
        override fun onFilterDialogDismissed() {
            filterDialogShowing = false
        }

        override fun onFiltersCleared() {
            filterDialogShowing = false
            // An empty list is how a cleared filter reaches the view model.
            viewModel.onSelectedInterestsChanged(listOf())
        }

        override fun onFiltersUpdated(selectedTracks: Set<FilterItem>) {
            filterDialogShowing = false
            // The cast holds because showFilterDialog builds its items only as InterestFilterItem;
            // an item of another FilterItem type would throw ClassCastException here.
            viewModel.onSelectedInterestsChanged(
                selectedTracks.map {
                    (it as InterestFilterItem).interest
                }
            )
        }
    }

    /**
     * Assigned in setupViews; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: AttendeesListAdapter

    @Inject
    lateinit var publicProfileLauncher: PublicProfileLauncher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentAttendeesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // itself stays around.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before bindViewModel so the adapter and list are in place before any collector,
        // which receives this fragment, gets a value.
        setupViews()
        bindViewModel()
    }

    private fun bindViewModel() {
        // These collectors run on the view lifecycle scope, so they are cancelled in
        // onDestroyView and a fresh set is started with each onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect(UiStateCollector(this@AttendeesListFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoadingFlow().collect(LoadingFlowCollector(this@AttendeesListFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.entireListFlow.collect(EntireListCollector(this@AttendeesListFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel.uiState.collect(ActivityUiStateCollector(this@AttendeesListFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.oneOffEventFlow.collect(OneOffEventCollector(this@AttendeesListFragment))
        }
    }

    private fun setupViews() {
        // A new adapter is made for each view, since the previous RecyclerView was destroyed with
        // the old view.
        adapter = AttendeesListAdapter()
        binding.attendeesList.adapter = adapter
        binding.attendeesList.addItemDecoration(AttendeeDividerItemDecoration(requireContext()))
        (binding.attendeesList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.attendeesList.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        // This must follow the layoutManager assignment, because the cast reads that property and
        // would fail if it were still unset.
        binding.attendeesList.addOnScrollListener(
            AttendeeListScrollListener(
                binding.attendeesList.layoutManager as LinearLayoutManager,
                this
            )
        )

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No-op.
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No-op.
            }

            // Called after each edit, so every keystroke sends the full current text to the view
            // model.
            override fun afterTextChanged(s: Editable?) {
                viewModel.onSearchQueryChanged(s.toString())
            }
        })

        binding.filterButton.setOnClickListener {
            viewModel.onFilterButtonClicked()
        }
    }

    /**
     * The positive button passes the same event object back, so the view model gets the data it
     * attached to the request.
     */
    internal fun showConfirmHideSuggestionDialog(removeSuggestionInfo: AttendeesListFragmentViewModel.OneOffEvent.ShowConfirmHideSuggestionDialog) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.SUGGESTED_CONNECTION_ARE_YOU_SURE))
            .setPositiveButton(getString(R.string.SUGGESTED_CONNECTION_HIDE_SUGGESTION)) { _, _ ->
                viewModel.onHideSuggestedConnection(removeSuggestionInfo)
            }
            .setNegativeButton(getString(R.string.CANCEL)) { dialog, _ -> dialog.cancel() }
            .create()
            .show()
    }

    internal fun showFilterDialog(
        interests: List<Interest>,
        selectedInterests: List<Interest>
    ) {
        // A call while a sheet is already open does nothing, so repeated filter events cannot open
        // duplicates.
        if (!filterDialogShowing) {
            val interestFilterItems = interests.map { InterestFilterItem(it) }
            val selectedInterestFilterItems = selectedInterests.map { InterestFilterItem(it) }
            FilterBottomSheetDialog(
                requireContext(),
                interestFilterItems,
                selectedInterestFilterItems,
                interestDialogListener
            ).apply { show() }
            // The flag is set only after show(); only the listener callbacks clear it.
            filterDialogShowing = true
        }
    }

    internal fun confirmCancelRequest(requestConnectInfo: AttendeesListFragmentViewModel.OneOffEvent.ShowConfirmCancelRequestDialog) {
        // Uses the binding's context, so this must run while the view exists, unlike the dialogs
        // built from requireContext or requireActivity.
        AlertDialog.Builder(binding.root.context)
            .setMessage(getString(R.string.CANCEL_CONNECT_REQUEST_MESSAGE))
            .setPositiveButton(getString(R.string.CANCEL_REQUEST)) { _, _ ->
                viewModel.onCancelConfirmed(requestConnectInfo)
            }
            .setNegativeButton(getString(R.string.CLOSE)) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    /**
     * Accepting hands the request to onMakeCurrentProfilePublicClicked, and closing leaves the
     * profile unchanged.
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

    /**
     * The positive button opens the auth flow at its landing route; the null negative listener
     * just dismisses the dialog.
     */
    internal fun onShowLoginRequiredDialog() {
        AlertDialog
            .Builder(requireContext())
            .setMessage(getString(R.string.LOGIN_TO_USE_THIS_FEATURE))
            .setPositiveButton(R.string.LOG_IN) { _, _ ->
                AuthActivity.start(requireContext(), AuthRoute.AuthLanding())
            }
            .setNegativeButton(R.string.CANCEL, null)
            .show()
    }

    /**
     * Copies the event's fields into the dialog fragment and shows it on the parent fragment
     * manager under a fixed tag.
     */
    internal fun onShowSendConnectRequestDialog(dialogInfo: AttendeesListFragmentViewModel.OneOffEvent.ShowOpenSendConnectRequestDialog) {
        SendConnectRequestFragment.newInstance(
            dialogInfo.firstName,
            dialogInfo.lastName,
            dialogInfo.avatarUrl,
            dialogInfo.accountId,
            dialogInfo.connectionMethod
        ).show(parentFragmentManager, "SendConnectRequestFragment")
    }
}
