/*
 * Shows the activity's check-in progress overlay for each emitted UI state while a check-in is in
 * progress, and sets it to GONE otherwise.
 */
package com.sydato.android.app.activity.guide.container

import android.view.View
import com.sydato.android.app.activity.guide.container.viewmodels.ContainerViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class CheckInProgressCollector(
    private val activity: ContainerActivity
) : FlowCollector<ContainerViewModel.ContainerUiState> {

    override suspend fun emit(state: ContainerViewModel.ContainerUiState) {

        activity.binding.checkInProgressOverlay.visibility = when {
            state.isCheckInProgress -> View.VISIBLE
            else -> View.GONE
        }
    }
}
