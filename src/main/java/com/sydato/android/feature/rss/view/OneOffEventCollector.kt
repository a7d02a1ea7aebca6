/*
 * Turns one-off view-model events into Android side effects: each event starts a new coroutine in
 * the given scope. That coroutine shows a short toast or opens the details screen.
 */
package com.sydato.android.feature.rss.view

import android.content.Context
import android.widget.Toast

import com.sydato.android.feature.rss.details.RssDetailsActivity
import com.sydato.android.feature.rss.vm.RssViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class OneOffEventCollector(
    private val scope: CoroutineScope,
    private val context: Context
) : FlowCollector<RssViewModel.OneOffEvent> {
    override suspend fun emit(value: RssViewModel.OneOffEvent) {
        // emit returns as soon as the coroutine is launched, so the upstream flow is not held
        // while the toast or navigation runs.
        scope.launch {
            when (value) {
                is RssViewModel.OneOffEvent.ToastMessage -> {
                    Toast.makeText(context, value.messageResId, Toast.LENGTH_SHORT).show()
                }
                is RssViewModel.OneOffEvent.NavigateToRssDetails -> {
                    RssDetailsActivity.start(context, value.rssDetails)
                }
            }
        }
    }

}
