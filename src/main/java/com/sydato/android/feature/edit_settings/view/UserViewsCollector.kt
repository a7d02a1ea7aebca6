/*
 * Hands each emitted EditSettingsUiState to the activity so that it can refresh its user views
 * from that state.
 */
package com.sydato.android.feature.edit_settings.view

import com.sydato.android.feature.edit_settings.vm.EditSettingsViewModel
import kotlinx.coroutines.flow.FlowCollector

class UserViewsCollector(
    private val activity: EditSettingsActivity,
) : FlowCollector<EditSettingsViewModel.EditSettingsUiState> {
    override suspend fun emit(value: EditSettingsViewModel.EditSettingsUiState) {
        activity.updateUserViews(value)
    }
}
