/*
 * Builds a maps intent for a guide's point of interest or session. It loads the stored locations
 * from the guide's database and takes the first that is a Google Maps place with both coordinates.
 * The DAO session comes from Persistence.GUIDE_SESSION, keyed by guide id. poi is checked before
 * event, so a link with both uses poi only. When no location fits, CouldNotCreateIntentException
 * follows.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.util.GoogleMapsUtil;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideEventLocation;
import com.sydato.persistence.guide.GuideEventLocationDao;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.persistence.guide.GuidePoiLocation;
import com.sydato.persistence.guide.GuidePoiLocationDao;

/**
 * The googleMaps module: gb://guide/<id>/googleMaps/?poi=<id> (or ?event=<id>) opens the Google
 * Maps place of that point of interest or session in the maps app.
 */
public class GmapsFactory extends ModuleIntentFactory {

    /**
     * A single shared instance, returned by get(); it keeps no state.
     */
    private static final GmapsFactory INSTANCE = new GmapsFactory();

    public static GmapsFactory get() {
        return INSTANCE;
    }

    @Override
    protected Intent createBaseIntent(GuideUri uri, Context context) {
        // The int guide id is widened to long to serve as the session key.
        DaoSession session = Persistence.GUIDE_SESSION.get((long) uri.guideId);
        GuideLocation place = null;
        if (uri.parameters.hasKey("poi")) {
            for (GuidePoiLocation poiLocation : session.getGuidePoiLocationDao().queryBuilder()
                    .where(GuidePoiLocationDao.Properties.PoiId.eq(Long.valueOf(uri.parameters.get("poi")))).list()) {
                // The current find is passed back in, so once a match is found the later rows
                // leave it unchanged.
                place = gmapsPlace(poiLocation.getLocation(), place);
            }
        } else if (uri.parameters.hasKey("event")) {
            for (GuideEventLocation eventLocation : session.getGuideEventLocationDao().queryBuilder()
                    .where(GuideEventLocationDao.Properties.EventId.eq(Long.valueOf(uri.parameters.get("event")))).list()) {
                place = gmapsPlace(eventLocation.getLocation(), place);
            }
        }
        if (place == null) {
            throw new CouldNotCreateIntentException("No Google Maps place in " + uri.guideUri);
        }
        // Both coordinates are non-null here, because gmapsPlace accepts only locations that have
        // both.
        return GoogleMapsUtil.getPlaceIntent(context, place.getLatitude(), place.getLongitude(), place.getName());
    }

    /** The first Google Maps location with a position. */
    private static GuideLocation gmapsPlace(GuideLocation location, GuideLocation found) {
        // Example: rows [non-Gmaps, Gmaps without latitude, Gmaps with both, Gmaps with both] give
        // the third row; an earlier find is returned unchanged.
        if (found == null && location != null && location.isGmaps()
                && location.getLatitude() != null && location.getLongitude() != null) {
            return location;
        }
        return found;
    }
}
