/*
 * Lets the user pick a location for an ad hoc session from a searchable list, or enter the typed
 * query as a custom location, and hands the choice back to the caller as an activity result.
 * onCreate inflates the layout and calls setupViews, which wires the toolbar, search bar, list and
 * custom-location row so that each user action is forwarded to the view model. It then calls
 * bindViewModel, which collects uiState and redraws the list, empty states and custom row on every
 * emission. A state carrying a selected-guide event is packed into an AdhocSelectLocation under
 * RESULT_KEY_LOCATION, and the activity finishes. A separate stream of one-off events moves focus
 * and the keyboard to the search field.
 */
package com.sydato.android.schedule.adhoc.select_location

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.R
import com.sydato.android.databinding.ActivityAdhocLocationSelectBinding
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocSelectLocation
import com.sydato.android.schedule.adhoc.select_location.view.AdHocLocationSelectAdapter
import com.sydato.android.schedule.adhoc.select_location.vm.AdHocSelectLocationViewModel
import com.sydato.module_common.setTextIfChanged
import com.sydato.ui.component.search.SearchViewPresenter
import com.sydato.ui.util.ActionBarUtil
import com.sydato.util.KeyboardUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AdHocLocationSelectActivity : Hilt_AdHocLocationSelectActivity() {

    companion object {
        /**
         * Extra key under which the caller reads the chosen AdhocSelectLocation from the result
         * intent.
         */
        const val RESULT_KEY_LOCATION = "location"
    }

    private lateinit var binding: ActivityAdhocLocationSelectBinding

    private val viewModel: AdHocSelectLocationViewModel by viewModels()

    /**
     * Assigned in setupViews; the uiState collector calls submitList on it, so it must exist
     * before bindViewModel runs.
     */
    private lateinit var adapter: AdHocLocationSelectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdhocLocationSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters: the collectors started by bindViewModel touch the adapter and views that
        // setupViews prepares.
        setupViews()
        bindViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Finishes without setting a result, so the caller gets no location extra.
            item.itemId == android.R.id.home -> {
                finish()
                return true
            }

            // Only switches the view model into search mode; control still falls through to the
            // super call below.
            item.itemId == R.id.search -> {
                viewModel.enterSearchMode()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun setupViews() {
        binding.toolbar.setTitle(R.string.ADD_LOCATION)
        setSupportActionBar(binding.toolbar)
        ActionBarUtil.setBackButtonIcon(
            this,
            R.drawable.ic_cancel_24,
            R.color.navbar_icon_primary
        )

        // Set up empty state
        binding.emptyView.setTitle(resources.getString(R.string.ADHOC_SESSION_LOCATION_EMPTY_STATE_TITLE))
        binding.emptyView.setSubtitle(resources.getString(R.string.ADHOC_SESSION_LOCATION_EMPTY_STATE_SUBTITLE))

        // Setup Search bar
        binding.searchView.addSearchListener(object : SearchViewPresenter.SearchListener {
            override fun onQueryChanged(newQuery: String) {
                viewModel.onSearchTextChanged(newQuery)
            }

            override fun onQuerySubmitted(newQuery: String) {
                viewModel.onSearchTextChanged(newQuery)
            }

            override fun onClear() {
                // Clearing sends an empty query, which in the collector hides the custom-location
                // row and the no-results message.
                viewModel.onSearchTextChanged("")
            }

            override fun onBack() {
                viewModel.exitSearchMode()
            }
        })
        binding.searchView.setMinCharacters(0)
        // Starts hidden; the collector shows it again whenever the state reports search mode.
        binding.searchView.visibility = View.GONE

        // Set up recycler view
        val layoutManager = LinearLayoutManager(this)
        adapter = AdHocLocationSelectAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager

        binding.customLocationContainer.setOnClickListener {
            viewModel.onCustomLocationClicked()
        }
    }

    fun bindViewModel() {
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                adapter.submitList(state.filteredLocations)
                // With no locations and an empty query the general empty title shows. With the
                // query "Lab" and no matches it stays hidden, and the no-results message below
                // takes its place when search mode is on.
                val shouldShowEmptyTitle = state.filteredLocations.isEmpty() && state.searchText.isEmpty()
                val recyclerViewVisibility = if (state.filteredLocations.isNotEmpty()) View.VISIBLE else View.GONE
                binding.emptyContainer.visibility = if (shouldShowEmptyTitle) View.VISIBLE else View.GONE
                binding.recyclerView.visibility = recyclerViewVisibility
                binding.searchView.visibility = if (state.isInSearchMode) View.VISIBLE else View.GONE

                val shouldShowCustomLocationOption = state.searchText.isNotEmpty()
                binding.customLocationContainer.visibility =
                    if (shouldShowCustomLocationOption) View.VISIBLE else View.GONE
                binding.customLocationHeader.visibility =
                    if (shouldShowCustomLocationOption) View.VISIBLE else View.GONE
                // Mirrors the current query in the custom-location row, so tapping that row offers
                // exactly what was typed.
                binding.customLocation.setTextIfChanged(state.searchText)

                if (state.isInSearchMode &&
                    state.searchText.isNotEmpty() &&
                    state.filteredLocations.isEmpty()
                ) {
                    val emptySearchResultTemplate =
                        resources.getString(R.string.NO_SEARCH_RESULTS_FOR)
                    // The index is taken from the template before substitution, and the bold span
                    // then covers the query's length from there. For "No results for %s" and the
                    // query "Lab", the index is 15 and the span is 15 to 18, exactly "Lab".
                    val templateSubstitutionIndex = emptySearchResultTemplate.indexOf("%s")
                    val emptySearchResultStringWithFilteredQuery =
                        emptySearchResultTemplate.replace("%s", state.searchText)
                    val emptySearchResultStringBuilder =
                        SpannableStringBuilder(emptySearchResultStringWithFilteredQuery)
                    emptySearchResultStringBuilder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        templateSubstitutionIndex,
                        templateSubstitutionIndex + state.searchText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.searchEmptyStateText.text = emptySearchResultStringBuilder
                    binding.searchEmptyState.visibility = View.VISIBLE
                } else {
                    binding.searchEmptyState.visibility = View.GONE
                }

                // Latitude and longitude are narrowed to Float, and a null coordinate stays null
                // in the result.
                state.guideSelectedEvent?.let {
                    val intent = Intent()
                    intent.putExtra(
                        RESULT_KEY_LOCATION,
                        AdhocSelectLocation(
                            name = it.location.name,
                            lat = it.location.latitude?.toFloat(),
                            lng = it.location.longitude?.toFloat()
                        )
                    )
                    // The result is set before finish so that it reaches the caller.
                    setResult(RESULT_OK, intent)
                    finish()

                    // Tell view model, we consumed the event
                    viewModel.onGuideSelectedEventConsumed()
                }
            }
        }

        lifecycleScope.launch {
            // Runs in its own coroutine because collect suspends until its flow ends; inside the
            // coroutine above it would not start until uiState stopped emitting.
            viewModel.oneOffEvent.collect {
                when (it) {
                    AdHocSelectLocationViewModel.OneOffEvent.SetFocusOnSearch -> {
                        binding.searchView.requestFocus()
                        // Opens the soft keyboard on the search field's ediText right after it
                        // gets focus, so the user can type at once.
                        KeyboardUtil.showKeyboard(applicationContext, binding.searchView.ediText)
                    }
                }
            }
        }
    }
}
