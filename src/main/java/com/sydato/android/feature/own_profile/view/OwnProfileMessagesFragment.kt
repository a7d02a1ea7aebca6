/*
 * Hosts the conversation list for the profile's messages page and shows a loading overlay until
 * the list reports back through the LoadingListener callbacks. Each of the three callbacks hides
 * the overlay. After that, the empty state is shown only when the list holds no conversations, and
 * a failure also shows a long snackbar with a generic error. The empty state's button only posts a
 * StartAConversationEvent.
 */
package com.sydato.android.feature.own_profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.databinding.FragmentProfileMessagesBinding
import com.sydato.chat.R
import com.sydato.chat.conversationlist.ConversationListRecyclerView
import com.sydato.chat.conversationlist.StartAConversationEvent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OwnProfileMessagesFragment :
    Hilt_OwnProfileMessagesFragment(),
    ConversationListRecyclerView.LoadingListener {

    private var _binding: FragmentProfileMessagesBinding? = null
    private val binding: FragmentProfileMessagesBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentProfileMessagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.conversationLoadingOverlay.show()
        // The listener is registered before refresh() so that the outcome of the first load
        // reaches this fragment.
        binding.conversationRecyclerView.setLoadingListener(this)
        binding.conversationRecyclerView.setChatContext("notification_center_messages")
        binding.chatEmptyState.button.setOnClickListener {
            StartAConversationEvent().post()
        }
        refresh()
    }

    private fun refresh() {
        binding.conversationRecyclerView.refresh()
    }

    private fun refreshEmptyState() {
        // This is called only from the loading callbacks, so the visibility reflects the list as
        // it was last loaded.
        val isVisible = binding.conversationRecyclerView.isEmpty()
        binding.chatEmptyState.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onLoadingComplete() {
        // Loading can finish after onDestroyView has nulled the binding, and returning here keeps
        // the binding getter's !! from throwing. The other two callbacks guard in the same way.
        if (_binding == null) return
        binding.conversationLoadingOverlay.hide()
        refreshEmptyState()
    }

    override fun onLoadingFailed() {
        if (_binding == null) return
        binding.conversationLoadingOverlay.hide()
        Snackbar.make(
            binding.root,
            R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN,
            Snackbar.LENGTH_LONG
        ).show()
        refreshEmptyState()
    }

    override fun onNoClient() {
        if (_binding == null) return
        binding.conversationLoadingOverlay.hide()
        refreshEmptyState()
    }
}
