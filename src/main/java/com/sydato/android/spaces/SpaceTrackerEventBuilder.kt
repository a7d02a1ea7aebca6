/*
 * Starts a tracking event already holding a space's properties, set in the constructor, so callers
 * add more and build it like any TrackerEventBuilder.
 */
package com.sydato.android.spaces

import com.sydato.analytics.TrackerEventBuilder
import com.sydato.persistence.Space

/**
 * An analytics event about a space: the event's name with the space's uid and name already added.
 * A space that is not known yet (null) adds neither.
 */
class SpaceTrackerEventBuilder(space: Space?, event: String) : TrackerEventBuilder() {

    init {
        setEvent(event)
        if (space != null) {
            addProperty("space_uid", space.uid)
            addProperty("space_name", space.name)
        }
    }
}
