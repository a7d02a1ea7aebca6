/*
 * Shows a searchable list or two-column grid of custom list items, with data and navigation coming
 * from CustomListItemsViewModel. onViewCreated calls setupViews and then bindViewModel. setupViews
 * builds the search filter, layout manager and adapter, so the adapter exists before the state
 * collector submits lists to it. Search text goes from the action bar filter to the view model.
 * The view model sends back UI state, which sets the visibility of the empty, loading and list
 * views, and one-off events that open details, show a to-do dialog, show an error toast or scroll
 * to the top.
 */
package com.sydato.android.feature.custom_list_items

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity
import com.sydato.android.app.fragment.TodoDialogFragment
import com.sydato.android.databinding.FragmentCustomListItemsBinding
import com.sydato.android.feature.custom_list_items.views.CustomListItemsAdapter
import com.sydato.android.feature.custom_list_items.views.CustomListItemsGridAdapter
import com.sydato.android.feature.custom_list_items.views.CustomListItemsRowAdapter
import com.sydato.android.feature.custom_list_items.vm.CustomListItemsViewModel
import com.sydato.android.feature.custom_list_items.vm.CustomListItemsViewModel.OneOffEvent
import com.sydato.android.view.GridSpacingItemDecoration
import com.sydato.android.view.GuidebookDividerItemDecoration
import com.sydato.ui.util.ActionBarFilter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CustomListItemsFragment : Hilt_CustomListItemsFragment() {

    private val viewModel: CustomListItemsViewModel by viewModels()

    private var _binding: FragmentCustomListItemsBinding? = null
    /**
     * Non-null accessor for the view binding; it throws if read before onCreateView assigns
     * _binding.
     */
    private val binding get() = _binding!!
    /**
     * Created in setupViews; onCreateOptionsMenu dereferences it with !!, so the menu must not be
     * built before onViewCreated has run.
     */
    private var filter: ActionBarFilter? = null

    /**
     * Assigned in setupViews according to the mode, then read by the grid span lookup and by the
     * uiState collector.
     */
    lateinit var adapter: CustomListItemsAdapter

    /**
     * stringValue is the text expected in the EXTRA_MODE argument.
     */
    enum class CustomListMode(val stringValue: String) {
        LIST("list"),
        GRID("grid")
    }

    companion object {
        const val EXTRA_MODE = "mode"
    }

    private fun navigateToDetailsScreen(poiId: Long, category: String) {
        val intent: Intent = CustomListItemActivity.getIntent(requireContext(), guide.guideId, poiId, category)
        startActivity(intent)
    }

    /**
     * Confirming passes the entered text and the event's poiId to the view model; both buttons
     * dismiss the dialog.
     */
    private fun showTodoDialog(event: OneOffEvent.ShowTodoDialog) {
        val dialogFragment: TodoDialogFragment = TodoDialogFragment.newInstance(parentFragmentManager, event.poiName, event.poiLocation)
        dialogFragment.setListener(object : TodoDialogFragment.TodoListener {
            override fun onNegative() {
                dialogFragment.dismiss()
            }

            override fun onPositive(text: String) {
                viewModel.onCreateTodoConfirmed(text, event.poiId)
                dialogFragment.dismiss()
            }
        })
        dialogFragment.show(parentFragmentManager)
    }

    fun bindViewModel() {
        // Both collectors run on the view's lifecycle scope, so they stop when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                requireActivity().title = state.title
                // The empty view and the list are both hidden until the first fetch finishes. For
                // example, an empty list with hasFetchedAtLeastOnce false shows neither. Once the
                // flag is true, the list's emptiness picks which one is shown. The loading view is
                // independent of both.
                binding.empty.visibility = if (state.list.isEmpty() && state.hasFetchedAtLeastOnce) View.VISIBLE else View.GONE
                binding.loading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                binding.recyclerView.visibility = if (state.list.isNotEmpty() && state.hasFetchedAtLeastOnce) View.VISIBLE else View.GONE
                // The list is submitted on every emission, even while it is hidden.
                adapter.submitList(state.list)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.oneOffEventFlow.collect { event ->
                when (event) {
                    is OneOffEvent.NavigateToDetails -> {
                        navigateToDetailsScreen(poiId = event.poiId, category = event.category)
                    }
                    is OneOffEvent.ShowTodoDialog -> {
                        showTodoDialog(event = event)
                    }
                    is OneOffEvent.ShowErrorMessage -> {
                        Toast.makeText(context, getString(event.messageResId), Toast.LENGTH_SHORT).show()
                    }
                    // No "is" check here because ScrollToTop is matched as a single object.
                    OneOffEvent.ScrollToTop -> {
                        binding.recyclerView.scrollToPosition(0)
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The filter adds its search entry to the menu before the default handling.
        filter!!.onCreateOptionsMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentCustomListItemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindViewModel()
    }

    fun setupViews() {
        filter = ActionBarFilter(requireContext(), R.string.SEARCH_HINT)
        filter!!.setListener(object : ActionBarFilter.Listener {
            override fun collapse() {
                // do nothing
            }

            override fun expand() {
                // do nothing
            }

            override fun filter(filter: String) {
                viewModel.onSearchTextChanged(filter)
            }
        })

        // With no arguments, or no mode entry, the fragment falls back to list mode.
        val mode: String = arguments?.getString(EXTRA_MODE) ?: CustomListMode.LIST.stringValue
        // Anything other than grid falls back to the list layout
        val isListMode = mode != CustomListMode.GRID.stringValue
        if (isListMode) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = CustomListItemsRowAdapter()
            binding.recyclerView.addItemDecoration(GuidebookDividerItemDecoration(requireContext(), R.dimen.size_normal))
        } else {
            // Two columns; a row whose adapter view type is 2 spans both columns, and any other
            // type fills one cell. For example, a type 2 item at position 0 takes the full first
            // row, and the next two items share the second row.
            val manager = GridLayoutManager(context, 2)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItemViewType(position) != 2) 1 else 2
                }
            }
            binding.recyclerView.layoutManager = manager
            val spacing: Int = resources.getDimensionPixelSize(R.dimen.size_normal)
            // Spacing of size_normal pixels across 2 columns, matching the span count of the
            // layout manager.
            binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, spacing, true))
            adapter = CustomListItemsGridAdapter()
        }
        // Turning off change animations stops changed rows from cross-fading when submitList
        // updates their contents.
        if (binding.recyclerView.itemAnimator is SimpleItemAnimator) {
            (binding.recyclerView.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
        }

        binding.recyclerView.adapter = adapter
    }
}
