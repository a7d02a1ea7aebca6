/*
 * Keeps one process-wide map from guide id to the current user's public visibility. The map is
 * read and written under the instance's lock.
 */
package com.sydato.attendees

/**
 * Whether the current user appears publicly in each guide's attendee list, as last set or read
 * from the server, kept for the life of the process.
 */
class CurrentUserPublicVisibilityEvents private constructor() {

    private val visibilityByGuideId = HashMap<Long, Boolean>()

    /** False for a guide whose visibility was never set. */
    @Synchronized
    fun isPubliclyVisible(guideId: Long): Boolean = visibilityByGuideId[guideId] ?: false

    /**
     * Widens an Int guide id to Long, so Int id 5 and Long id 5 reach the same map entry.
     */
    fun isPubliclyVisible(guideId: Int): Boolean = isPubliclyVisible(guideId.toLong())

    @Synchronized
    fun setPublicVisibility(guideId: Long, isPubliclyVisible: Boolean) {
        visibilityByGuideId[guideId] = isPubliclyVisible
    }

    companion object {
        private val instance = CurrentUserPublicVisibilityEvents()

        @JvmStatic
        fun getInstance(): CurrentUserPublicVisibilityEvents = instance
    }
}
