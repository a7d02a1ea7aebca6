/*
 * Finishes the activity whenever the collected flow emits anything.
 */
package com.sydato.android.feature.edit_settings.view

import kotlinx.coroutines.flow.FlowCollector

class FinishCollector(
    private val activity: EditSettingsActivity,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.finish()
    }
}
