/*
 * Shows a searchable, paginated list of the user's connections. onCreate inflates the binding,
 * then calls setupViews, setupRecyclerView and bindViewModel in that order; bindViewModel has to
 * run after setupRecyclerView because its list collector calls submitList on the lateinit adapter.
 * Typed text goes into a state flow, is debounced and then passed to the view model's
 * onSearchChanged. The view model's flows drive the refresh spinner, the list contents, error
 * toasts and navigation to a profile or a chat. Pull-to-refresh and scrolling down the list call
 * back into the view model.
 */
package com.sydato.android.feature.own_profile.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.databinding.ActivityOwnProfileConnectionsSearchBinding
import com.sydato.android.feature.own_profile.view.recyclerview.ConnectionDividerItemDecoration
import com.sydato.android.feature.own_profile.view.recyclerview.OwnProfileConnectionsAdapter
import com.sydato.android.feature.own_profile.vm.BaseOwnProfileConnectionsViewModel
import com.sydato.android.feature.own_profile.vm.OwnProfileSearchConnectionsViewModel
import com.sydato.attendees.R
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.attendees.view.AttendeesActivity
import com.sydato.common.chameleon.BaseAppTheme
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.component.PaginationScrollListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class OwnProfileSearchConnectionsActivity : Hilt_OwnProfileSearchConnectionsActivity() {

    /**
     * Obtained through viewModels(), so the same instance survives configuration changes while
     * this activity's views are rebuilt.
     */
    private val viewModel: OwnProfileSearchConnectionsViewModel by viewModels()

    private lateinit var binding : ActivityOwnProfileConnectionsSearchBinding
    private lateinit var adapter : OwnProfileConnectionsAdapter

    @Inject lateinit var publicProfileLauncher: PublicProfileLauncher

    companion object {

        /**
         * In milliseconds: the search is sent only after the text has stopped changing for this
         * long.
         */
        const val SEARCH_TEXT_DEBOUNCE = 800L

        @Suppress("unused")
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, OwnProfileSearchConnectionsActivity::class.java))
        }
    }

    private fun bindViewModel() {
        // Each collector is launched in lifecycleScope, so it runs until the activity is
        // destroyed, not only while the activity is visible.
        lifecycleScope.launch {
            viewModel.isLoadingFlow.collect {
                // The spinner shows only for the Loading state; any other state hides it.
                binding.swipeRefreshLayout.isRefreshing = it is BaseOwnProfileConnectionsViewModel.LoadingState.Loading
            }
        }

        lifecycleScope.launch {
            viewModel.onProfileClickedFlow.collect {
                publicProfileLauncher.start(this@OwnProfileSearchConnectionsActivity, it)
            }
        }

        lifecycleScope.launch {
            viewModel.entireListFlow.collect {
                adapter.submitList(it)
            }
        }

        lifecycleScope.launch {
            viewModel.errorMessageFlow.collect {
                Toast.makeText(this@OwnProfileSearchConnectionsActivity, it, Toast.LENGTH_LONG).show()
            }
        }

        lifecycleScope.launch {
            viewModel.onChatClickedFlow.collect {
                AttendeesActivity.goToChatScreen(this@OwnProfileSearchConnectionsActivity, it)
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = OwnProfileConnectionsAdapter()
        binding.userList.adapter = adapter
        // The divider decoration is added once here; setupRecyclerView is only called from
        // onCreate.
        binding.userList.addItemDecoration(ConnectionDividerItemDecoration(this))

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        val linearLayoutManager = LinearLayoutManager(this@OwnProfileSearchConnectionsActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.userList.layoutManager = linearLayoutManager
        // The listener is given the layout manager, and its loadMoreItems override asks the view
        // model for the next page.
        binding.userList.addOnScrollListener(object : PaginationScrollListener(linearLayoutManager) {
            override fun loadMoreItems() {
                viewModel.loadMoreConnections()
            }
        })
    }

    /**
     * Starts as "", so the collector in setupViews passes "" to onSearchChanged 800 ms after setup
     * unless typing replaces it first. A StateFlow ignores a value equal to its current one, so
     * re-entering the same text does not start a new search.
     */
    private val textWatcherFlow: MutableStateFlow<String> = MutableStateFlow("")

    private fun setupViews() {
        binding.backButton.setOnClickListener { finish() }

        // Setting the text to "" triggers onTextChanged, which pushes "" into the flow and hides
        // this button.
        binding.clearButton.setOnClickListener { binding.searchEditText.setText("") }

        val textWatcher = object: TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                textWatcherFlow.value = s.toString()
                // The clear button is shown only while the field has text.
                binding.clearButton.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
            }
        }
        binding.searchEditText.addTextChangedListener(textWatcher)
        binding.searchEditText.setHint(R.string.SEARCH_CONNECTIONS)

        val theme: BaseAppTheme? = currentTheme
        // Uses the theme's navbar icon colour when a theme is present, and otherwise the colour
        // resource.
        val textColorPrimary = if (theme != null) theme[ThemeColor.NAVBAR_ICON_PRIMARY]!!.toInt() else ContextCompat.getColor(this, R.color.navbar_icon_primary)
        binding.backButton.setColorFilter(textColorPrimary)
        binding.clearButton.setColorFilter(textColorPrimary)

        lifecycleScope.launch {
            // If "a", "ab" and "abc" are typed less than 800 ms apart, only "abc" reaches
            // onSearchChanged.
            textWatcherFlow.debounce(SEARCH_TEXT_DEBOUNCE).collect {
                viewModel.onSearchChanged(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before the setup calls, because each of them reads its
        // views.
        binding = ActivityOwnProfileConnectionsSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        setupRecyclerView()
        bindViewModel()
    }
}
