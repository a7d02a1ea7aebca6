package com.sydato.persistence.migration;

import com.sydato.persistence.guide.GuideEvent;

/**
 * Finds a session of a guide by its id.
 */
public interface GuideEventProvider {
    /** The session with its dates set in the guide's time zone, or null when there is none. */
    GuideEvent getGuideEvent(GuideProvider guideProvider, long eventId);
}
