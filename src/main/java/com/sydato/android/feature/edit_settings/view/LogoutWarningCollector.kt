/*
 * Opens the logout warning dialog on the activity each time the flow emits.
 */
package com.sydato.android.feature.edit_settings.view

import kotlinx.coroutines.flow.FlowCollector

class LogoutWarningCollector(
    private val activity: EditSettingsActivity,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.showLogoutWarningDialog()
    }
}
