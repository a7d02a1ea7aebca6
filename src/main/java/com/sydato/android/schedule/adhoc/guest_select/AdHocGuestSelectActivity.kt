/*
 * Hosts a searchable, paginated, pull-to-refresh list of guests and hands the chosen guest ids
 * back to the activity that launched it. Callers build the launch intent with makeIntent, passing
 * a guide id and an optional starting selection. onCreate inflates the binding, wires the views
 * and then subscribes to three view model flows, in that order. Typing, clear, back, home, done,
 * refresh and scrolling near the end are all forwarded to the view model. What comes back is UI
 * state, the item list, and one-off events that close the screen, show a snackbar, open the
 * discard dialog or return the selection.
 */
package com.sydato.android.schedule.adhoc.guest_select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.databinding.ActivityAdhocGuestSelectBinding
import com.sydato.android.schedule.adhoc.guest_select.view.AdHocGuestSelectAdapter
import com.sydato.android.schedule.adhoc.guest_select.view.AdhocSelectGuestDividerItemDecoration
import com.sydato.android.schedule.adhoc.guest_select.vm.AdhocGuestSelectViewModel
import com.sydato.module_common.GuideParams
import com.sydato.module_common.setTextIfChanged
import com.sydato.ui.component.PaginationScrollListener
import com.sydato.ui.util.ActionBarUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AdHocGuestSelectActivity: Hilt_AdHocGuestSelectActivity() {

    private lateinit var binding: ActivityAdhocGuestSelectBinding
    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes while the
     * views are rebuilt.
     */
    internal val viewModel: AdhocGuestSelectViewModel by viewModels()

    /**
     * Assigned in setupViews; bindViewModel submits lists to it, so setupViews must run first, as
     * onCreate does.
     */
    private lateinit var adapter: AdHocGuestSelectAdapter

    companion object {

        /**
         * The result intent stores the selected ids under this key as an IntArray.
         */
        const val RESULT_BUNDLE_EXTRA_GUESTS = "GUESTS"

        fun makeIntent(context: Context, guideId: Long, selectedGuestIds: LongArray?): Intent =
            Intent(context, AdHocGuestSelectActivity::class.java).apply {
                GuideParams(guideId).setAsExtras(this)

                if (selectedGuestIds != null) {
                    val bundle = Bundle()
                    // Each Long id is converted with toInt and sent as an IntArray under
                    // "INITIAL_GUESTS", so 42L arrives as 42. With a null selection no extra is
                    // added.
                    bundle.putIntArray(
                        "INITIAL_GUESTS",
                        selectedGuestIds.map { it.toInt() }.toIntArray()
                    )
                    this.putExtras(bundle)
                }
            }
    }

    private fun showUnsavedChangesDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.SESSION_DISCARD_CHANGES_TITLE)
            .setMessage(R.string.SESSION_DISCARD_CHANGES_MESSAGE)
            .setPositiveButton(R.string.YES_COMMA_LEAVE) { di, _ ->
                di.dismiss()
                // Finishes without calling setResult, so the caller receives the default
                // RESULT_CANCELED and no guest list.
                finish()
            }
            .setNegativeButton(R.string.CANCEL) { di, _ ->
                di.dismiss()
            }
            .show()
    }

    private fun finishWithResult(selectedGuestsIds: List<Int>) {

        Intent().apply {
            putExtra(
                RESULT_BUNDLE_EXTRA_GUESTS,
                selectedGuestsIds.toIntArray()
            )
        }.let { intent ->
            setResult(RESULT_OK, intent)
            // setResult comes before finish so the caller receives RESULT_OK together with the
            // ids.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAdhocGuestSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        bindViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.adhoc_guest_select, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Home and system back both go to the view model, which answers with NavigateBack or
            // ShowUnsavedChangesDialog rather than the activity closing itself.
            item.itemId == android.R.id.home -> viewModel.onBackOrHomeClicked()
            item.itemId == R.id.done -> viewModel.onSaveChangesClicked()
        }
        return false
    }

    fun setupViews() {
        binding.toolbar.setTitle(R.string.ADD_GUESTS)
        setSupportActionBar(binding.toolbar)
        ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_arrowback_24, R.color.navbar_icon_primary)

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                viewModel.updateSearchQuery(editable.toString())
            }
        })

        binding.clearButton.setOnClickListener {
            // Only the query in the view model is cleared. The field empties when the next uiState
            // emission writes the empty query back to it.
            viewModel.updateSearchQuery("")
        }

        // The callback is enabled and tied to this activity's lifecycle, so system back never
        // finishes the screen directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackOrHomeClicked()
            }
        })

        adapter = AdHocGuestSelectAdapter()
        val layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(AdhocSelectGuestDividerItemDecoration(this))

        // Turning off change animations means an item that changes is rebound in place without a
        // crossfade.
        if (binding.recyclerView.itemAnimator is SimpleItemAnimator) {
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh(forceRefresh = true)
        }

        // When the listener asks for more items, the view model is told to load more attendees.
        binding.recyclerView.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun loadMoreItems() {
                viewModel.loadMoreAttendees()
            }
        })
    }

    fun bindViewModel() {
        // Each collector runs in lifecycleScope until the activity is destroyed, so it keeps
        // collecting while the activity is stopped.
        lifecycleScope.launch {
            // The search text makes a round trip from the field to the view model, into uiState
            // and back to the field, and setTextIfChanged is used for that write-back.
            viewModel.uiState.collect { uiState ->
                binding.swipeRefreshLayout.isRefreshing = uiState.loadingState == AdhocGuestSelectViewModel.LoadingState.Loading
                binding.clearButton.visibility =
                    if (uiState.searchQuery.isEmpty()) View.GONE else View.VISIBLE
                setTextIfChanged(binding.searchEditText, uiState.searchQuery)
            }
        }

        lifecycleScope.launch {
            viewModel.entireListFlow.collect { list ->
                adapter.submitList(list)
            }
        }

        lifecycleScope.launch {
            viewModel.oneOffEventFlow.collect {
                when (it) {
                    // Closes the screen without setting a result.
                    AdhocGuestSelectViewModel.OneOffEvent.NavigateBack -> finish()
                    is AdhocGuestSelectViewModel.OneOffEvent.ShowErrorMessage -> Snackbar.make(binding.root, it.errorMessageResId, Snackbar.LENGTH_LONG).show()
                    // Nothing happens until the user picks a button in the dialog.
                    AdhocGuestSelectViewModel.OneOffEvent.ShowUnsavedChangesDialog -> showUnsavedChangesDialog()
                    is AdhocGuestSelectViewModel.OneOffEvent.SetResultAndFinish -> finishWithResult(it.selectedGuestIds)
                }
            }
        }
    }

}
