/*
 * Hands each value from the view model's check-in completion flow to the activity, which opens a
 * check-in result dialog showing it.
 */
package com.sydato.android.app.activity.guide.container

import com.sydato.android.app.activity.guide.container.viewmodels.ContainerViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class CheckInResultCollector(
    private val activity: ContainerActivity
) : FlowCollector<ContainerViewModel.CheckInResultDialogInfo> {

    override suspend fun emit(value: ContainerViewModel.CheckInResultDialogInfo) {
        activity.openCheckInResultDialog(value)
    }
}
