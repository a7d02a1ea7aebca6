package com.sydato.android.feature.inbox.domain

import androidx.lifecycle.SavedStateHandle
import com.sydato.module_common.GuideParams
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject

/**
 * Fetches the [Guide] held by the [GuideParams] read from the given [SavedStateHandle].
 */
class GetGuideFromSavedStateHandleUseCase @Inject constructor() {
    operator fun invoke(savedStateHandle: SavedStateHandle): Guide {
        val guideParams = GuideParams(savedStateHandle)
        // Throws NullPointerException when the saved state carries no guide, so callers must only
        // use this where the launching extras include one.
        return guideParams.guide!!
    }
}
