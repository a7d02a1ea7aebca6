/*
 * Completes logout on the activity for each emitted LogoutResult, passing on only whether the SSO
 * login page should be shown.
 */
package com.sydato.android.feature.edit_settings.view

import com.sydato.android.feature.edit_settings.vm.EditSettingsViewModel
import kotlinx.coroutines.flow.FlowCollector

class LogoutResultCollector(
    private val activity: EditSettingsActivity,
) : FlowCollector<EditSettingsViewModel.LogoutResult> {
    override suspend fun emit(value: EditSettingsViewModel.LogoutResult) {
        activity.completeLogout(value.shouldShowSSOLoginPage)
    }
}
