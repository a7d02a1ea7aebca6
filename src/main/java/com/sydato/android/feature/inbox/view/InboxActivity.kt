/*
 * Hosts an InboxFragment and keeps the action bar title in step with the inbox name in the view
 * model's UI state. onCreate sets up the home button and then starts collecting that state, so the
 * title follows every state the view model emits. Before the fragment is returned, it is handed to
 * Util.transferExtras together with this activity.
 */
package com.sydato.android.feature.inbox.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sydato.android.feature.inbox.vm.InboxViewModel
import com.sydato.ui.util.ActionBarUtil
import com.sydato.util.Util
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InboxActivity : Hilt_InboxActivity() {

    private val viewModel: InboxViewModel by viewModels()

    // Shows the title in the action bar only once the inbox has a name.
    private fun bindViews() {
        // The collection runs in the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                if (uiState.inboxName.isNotEmpty()) {
                    supportActionBar?.setDisplayShowTitleEnabled(true)
                    supportActionBar?.title = uiState.inboxName
                } else {
                    supportActionBar?.setDisplayShowTitleEnabled(false)
                }
            }
        }
    }

    override fun makeFragment() = InboxFragment().apply { Util.transferExtras(this@InboxActivity, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActionBarUtil.setHomeButton(applicationContext, supportActionBar)
        bindViews()
    }
}
