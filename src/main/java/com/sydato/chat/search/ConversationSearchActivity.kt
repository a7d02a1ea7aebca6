/*
 * Search screen over a conversation list, built around ConversationListRecyclerView. onCreate tags
 * the list with the profile_search chat context and wires its loading callbacks to the spinner and
 * the empty-state view. It then triggers an initial refresh with no filter. Each search-view event
 * sets or clears the list's filter and refreshes again, while going back or selecting a
 * conversation closes the screen.
 */
package com.sydato.chat.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.sydato.chat.R
import com.sydato.chat.conversationlist.ConversationListRecyclerView
import com.sydato.chat.databinding.ActivityConversationSearchBinding
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.ui.component.search.SearchViewPresenter

class ConversationSearchActivity : ObservableActivity() {
    private lateinit var binding: ActivityConversationSearchBinding
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ConversationSearchActivity::class.java)

            context.startActivity(intent)
        }
    }

    private fun showErrorAndFinish() {
        Toast.makeText(this, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConversationSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.conversationList.setChatContext("profile_search")
        binding.conversationList.setLoadingListener(object : ConversationListRecyclerView.LoadingListener {
            // Having no chat client hides the spinner and shows the empty state rather than being
            // treated as an error.
            override fun onNoClient() {
                binding.loading.hide()
                binding.searchEmptyState.visibility = View.VISIBLE
            }

            override fun onLoadingFailed() {
                // A failed load closes the screen after a long error toast.
                showErrorAndFinish()
            }

            override fun onLoadingComplete() {
                binding.loading.hide()
                // The empty state is shown only when the loaded list has no entries, and each
                // refresh checks this again.
                binding.searchEmptyState.visibility = if (binding.conversationList.isEmpty()) View.VISIBLE else View.GONE
            }
        })
        // Selecting a conversation only closes this screen here.
        binding.conversationList.setOnConversationSelectedListener{
            finish()
        }

        binding.conversationList.refresh()

        binding.searchView.addSearchListener(object : SearchViewPresenter.SearchListener{
            override fun onBack() {
                finish()
            }

            override fun onClear() {
                // Clearing resets the filter to null, so the refresh shows the unfiltered list.
                binding.conversationList.filter = null
                binding.conversationList.refresh()
            }

            override fun onQueryChanged(newQuery: String) {
                binding.conversationList.filter = newQuery
                binding.conversationList.refresh()
            }

            // Submitting does the same as typing, since each query change already filters and
            // refreshes.
            override fun onQuerySubmitted(newQuery: String) {
                binding.conversationList.filter = newQuery
                binding.conversationList.refresh()
            }
        })
    }
}
