/*
 * Looks up a guide's venue through the given DaoSession in at most two queries.
 */
package com.sydato.persistence;

import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideVenue;
import com.sydato.persistence.guide.GuideVenueDao;

import java.util.List;

/**
 * A guide's venue, from its content database.
 */
public class VenuePersistence {
    private final DaoSession session;

    public VenuePersistence(DaoSession session) {
        this.session = session;
    }

    /** The guide's venue; the database's first venue when none names the guide; null when it has none. */
    public GuideVenue getVenue(long guideId) {
        // First a venue tied to this guide id, at most one row.
        List<GuideVenue> venues = session.getGuideVenueDao().queryBuilder()
                .where(GuideVenueDao.Properties.GuideId.eq(guideId)).limit(1).list();
        if (venues.isEmpty()) {
            // Falls back to any venue, unordered, so with several venues the database decides
            // which one comes back.
            venues = session.getGuideVenueDao().queryBuilder().limit(1).list();
        }
        return venues.isEmpty() ? null : venues.get(0);
    }
}
