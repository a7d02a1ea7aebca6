/*
 * Hosts the inbox Compose screen in a fragment and opens MessageActivity for chosen messages.
 * Clicks come from the view model's flow and are launched through an activity-result launcher, so
 * a RESULT_OK return tells the view model that read status changed. Once the view exists,
 * arguments carrying a push-notification message are forwarded to MessageActivity.
 */
package com.sydato.android.feature.inbox.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sydato.android.app.activity.MessageActivity
import com.sydato.android.feature.inbox.vm.InboxFragmentViewModel
import com.sydato.module_common.GuideParams
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InboxFragment : Hilt_InboxFragment() {
    private val viewModel: InboxFragmentViewModel by viewModels()
    /**
     * Registered as a property initializer so registration happens when the fragment is
     * constructed, before it reaches STARTED, as the Activity Result API requires.
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.onMessageReadStatusChanged()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent { InboxScreen() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        checkToOpenMessageActivity()
    }
    private fun bindViewModel() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed and a
        // recreated view starts exactly one new collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onMessageClickedFlow.collect {
                openMessageActivity(it)
            }
        }
    }

    // Opens a message delivered by a push notification once, then drops the flag
    private fun checkToOpenMessageActivity() {
        val args = requireArguments()
        if (args.containsKey(PUSH_NOTIFICATION_MESSAGE_EXTRA)) {
            val intent = Intent(requireContext(), MessageActivity::class.java).apply {
                // Copies every argument, not only the message key, into the activity's extras.
                putExtras(args)
            }
            startActivity(intent)
            // The arguments bundle outlives view recreation, so without this removal a recreated
            // view would open the same message again.
            args.remove(PUSH_NOTIFICATION_MESSAGE_EXTRA)
        }
    }

    private fun openMessageActivity(messageId: Long) {
        val intent = Intent(context, MessageActivity::class.java).apply {
            putExtra(MESSAGE_ID_EXTRA, messageId)
        }
        // guide must be non-null here, or the !! throws before the launch.
        GuideParams(guide!!.guideId).setAsExtras(intent)
        intentLauncher.launch(intent)
    }

    companion object {
        const val PUSH_NOTIFICATION_MESSAGE_EXTRA = "m"
        const val MESSAGE_ID_EXTRA = "id"
    }
}
