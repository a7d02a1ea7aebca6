package com.sydato.persistence.managers

import com.sydato.persistence.Space
import com.sydato.persistence.guideset.guide.Guide

/**
 *  Container for bundling the current space and guides
 */
data class CurrentSpaceInfo(val space: Space, val downloadedGuides: List<Guide>)
{
    /**
     * Matches on guideId alone, so an empty downloadedGuides list always yields false.
     */
    fun isDownloaded(guideId: Int): Boolean
    {
        return this.downloadedGuides.any { it.guideId == guideId }
    }
}
