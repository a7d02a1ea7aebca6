/*
 * Shows each emitted string resource id as an error snackbar on the activity.
 */
package com.sydato.android.feature.edit_settings.view

import kotlinx.coroutines.flow.FlowCollector

class ErrorMessageCollector(
    private val activity: EditSettingsActivity,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.showErrorSnackbar(activity.getString(value))
    }
}
