/*
 * Shows one day of the schedule as a list. The fragment passes the shared filter from the parent's
 * container view model into its own view model. It then shows that view model's state as progress,
 * an empty view or rows, and opens SessionActivity for each open-session event. These collections
 * run only while the view is at least started, and a refresh posted on EventBus while the fragment
 * is started makes the day reload.
 */
package com.sydato.android.schedule.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.databinding.FragmentScheduleListBinding
import com.sydato.android.feed.ui.SessionCardViewHelper
import com.sydato.android.schedule.details.SessionActivity
import com.sydato.android.schedule.eventlist.adapter.ScheduleSessionAdapter
import com.sydato.android.schedule.vm.ScheduleContainerViewModel
import com.sydato.android.schedule.vm.ScheduleFragmentViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One day's page of the schedule: its sessions under the schedule's filter, which the schedule
 * container's view model holds; a row opens its session.
 */
@AndroidEntryPoint
class ScheduleFragment : Hilt_ScheduleFragment() {

    private val viewModel: ScheduleFragmentViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so every day page reads the same filter; this fragment must
     * be hosted inside that parent.
     */
    private val containerViewModel: ScheduleContainerViewModel by viewModels({ requireParentFragment() })
    private var _binding: FragmentScheduleListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * The adapter lives as long as the fragment, not the view, which is why onDestroyView detaches
     * it.
     */
    private val adapter = ScheduleSessionAdapter()

    override fun elevateToolbar(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScheduleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below started and restarts with fresh
            // collectors when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every filter value from the container is passed on to this page's view model.
                launch { containerViewModel.pageFilter.collect { viewModel.onFilterChanged(it) } }
                launch {
                    // Any state other than Sessions counts as still loading and shows only
                    // progress; an empty list shows only the empty view, and a non-empty one shows
                    // only the rows.
                    viewModel.uiState.collect { state ->
                        val sessions = (state as? ScheduleFragmentViewModel.Sessions)?.items
                        binding.progress.visibility = if (sessions == null) View.VISIBLE else View.GONE
                        binding.emptyScroll.visibility = if (sessions?.isEmpty() == true) View.VISIBLE else View.GONE
                        binding.recycler.visibility = if (sessions.isNullOrEmpty()) View.GONE else View.VISIBLE
                        adapter.submitList(sessions.orEmpty())
                    }
                }
                launch {
                    viewModel.openSessionEvents.collect {
                        startActivity(SessionActivity.getIntent(requireContext(), it.guideId, it.sessionId, it.isAdhoc))
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so refreshes posted while the fragment is stopped are not
        // received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** The schedule connections (or a session's places) were refreshed: the day's rows read them again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SessionCardViewHelper.Refresh) {
        viewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the old recycler be released while the fragment and its
        // adapter live on.
        binding.recycler.adapter = null
        _binding = null
    }
}
