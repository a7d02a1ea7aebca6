/*
 * Stores new conference link text with its link type and marks the form changed; unchanged text is
 * ignored.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.vm

suspend fun CreateAdHocSessionViewModel.applyConferenceLinkText(text: String) {
    if (text == uiState.value.conferenceLink) {
        return
    }

    _uiState.value = _uiState.value.copy(
        conferenceLink = text,
        linkType = getConferenceLinkTypeUseCase(text),
        isChanged = true
    )
}
