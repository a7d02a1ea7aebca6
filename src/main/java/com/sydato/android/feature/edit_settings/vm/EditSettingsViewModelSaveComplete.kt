/*
 * Tells observers that a profile save finished by emitting Unit on the save-complete flow.
 */
package com.sydato.android.feature.edit_settings.vm

import com.sydato.android.model.SaveProfileResponse

internal suspend fun EditSettingsViewModel.notifySaveComplete(response: SaveProfileResponse) {
    _onSaveCompleteFlow.emit(Unit)
}
