/*
 * Builds lists of map pins for a location, event or point of interest from the guide database.
 * Gmaps-type locations become Google Maps pins when Util.hasGoogleMaps held at construction, and
 * web pins otherwise. Other locations get one interactive pin per map that has a region at that
 * location. With none, the fallback is a pin already in the list or the first image map by rank.
 * The public methods share that path through addPinsAtLocation, and each call returns a new list.
 */
package com.sydato.android.persistence;

import android.database.sqlite.SQLiteException;

import com.sydato.android.controller.Pin;
import com.sydato.persistence.guideset.guide.Location;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideEventLocation;
import com.sydato.persistence.guide.GuideEventLocationDao;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.persistence.guide.GuideLocationDao;
import com.sydato.persistence.guide.GuideMap;
import com.sydato.persistence.guide.GuideMapDao;
import com.sydato.persistence.guide.GuidePoiLocation;
import com.sydato.persistence.guide.GuidePoiLocationDao;
import com.sydato.persistence.guide.GuideRegion;
import com.sydato.persistence.guide.GuideRegionDao;
import com.sydato.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PinFactory {

    private final GuideLocationDao locationDao;
    private final GuideRegionDao regionDao;
    private final GuidePoiLocationDao poiLocationDao;
    private final GuideEventLocationDao eventLocationDao;
    private final GuideMapDao mapDao;
    /**
     * Read once in the constructor, so a factory keeps this choice for its whole life.
     */
    private final boolean hasGoogleMaps;

    public PinFactory(DaoSession daoSession) {
        this.locationDao = daoSession.getGuideLocationDao();
        this.regionDao = daoSession.getGuideRegionDao();
        this.poiLocationDao = daoSession.getGuidePoiLocationDao();
        this.eventLocationDao = daoSession.getGuideEventLocationDao();
        this.mapDao = daoSession.getGuideMapDao();
        this.hasGoogleMaps = Util.hasGoogleMaps();
    }

    /**
     * Adds nothing when getPin finds neither an existing pin nor an image map.
     */
    private void addPinlessLocation(int locationId, List<Pin> pins) {
        Pin pin = getPin(locationId, pins);
        if (pin != null) {
            pins.add(pin);
        }
    }

    private void addPinsAtLocation(int locationId, List<Pin> pins) {
        int before = pins.size();

        // A location with regions on maps 2 and 5 gives two pins, in no fixed order; two regions
        // on the same map give one, because the ids pass through a set.
        Set<Integer> mapIds = mapsWithLocation(locationId);
        for (Integer mapId : mapIds) {
            pins.add(new Pin.Interactive(locationId, mapId));
        }

        // The fallback pin is used only when no map pin was added.
        if (before == pins.size()) {
            addPinlessLocation(locationId, pins);
        }
    }

    private Pin getDefaultFromGuide(int locationId) {
        // All maps are loaded in ascending rank, and the first whose type is Image (ignoring case)
        // wins; the location is not checked against that map.
        List<GuideMap> maps = mapDao.queryBuilder()
                .orderAsc(GuideMapDao.Properties.Rank)
                .list();
        for (GuideMap map : maps) {
            String mapType = map.getMapType();
            if ("Image".equalsIgnoreCase(mapType)) {
                return new Pin.Interactive(locationId, map.getId().intValue());
            }
        }
        return null;
    }

    /**
     * Only interactive pins count. On a match, the caller appends the same pin object again, so
     * the list can hold it twice.
     */
    private Pin getExisting(int locationId, List<Pin> pins) {
        for(Pin pin : pins) {
            if (pin instanceof Pin.Interactive) {
                if (locationId == pin.getLocationId()) {
                    return pin;
                }
            }
        }
        return null;
    }

    private Pin getPin(int locationId, List<Pin> pins) {
        Pin pin = getExisting(locationId, pins);
        if (pin == null) {
            pin = getDefaultFromGuide(locationId);
        }
        return pin;
    }

    private Set<Integer> mapsWithLocation(int locationId) {
        Set<Integer> mapIds = new HashSet<>();
        List<GuideRegion> regions = regionsWithLocation(locationId);
        for (GuideRegion region : regions) {
            mapIds.add(region.getMapId());
        }
        return mapIds;
    }

    /**
     * A database error is treated as no regions, which sends addPinsAtLocation to its fallback
     * pin.
     */
    private List<GuideRegion> regionsWithLocation(int locationId) {
        try {
            return regionDao.queryBuilder()
                    .where(GuideRegionDao.Properties.LocationId.eq(locationId))
                    .list();
        } catch (SQLiteException e) {
            return Collections.emptyList();
        }
    }

    public ArrayList<Pin> fromAdHocEventLocations(List<Location> adHocLocations, long remoteId) {
        ArrayList<Pin> pins = new ArrayList<>();

        for (Location adHocLocation : adHocLocations) {
            // Skip the location if it's null or empty
            if (adHocLocation == null ||
                adHocLocation.getLatitude() == 0.0 ||
                adHocLocation.getLongitude() == 0.0) {
                continue;
            }

            if (hasGoogleMaps) {
                // Each valid location yields a pin keyed only by remoteId, so several locations
                // give several pins with the same id.
                pins.add(new Pin.GmapAdHocSchedulePin((int) remoteId));
            } else {
                pins.add(new Pin.GmapWebPin(adHocLocation));
            }
        }

        return pins;
    }

    /**
     * Loads every location link for the event, then converts them in query order through
     * fromEventLocations.
     */
    public ArrayList<Pin> fromEvent(int eventId) {
        List<GuideEventLocation> eventLocations = eventLocationDao.queryBuilder()
                .where(GuideEventLocationDao.Properties.EventId.eq(eventId))
                .list();
        return fromEventLocations(eventLocations);
    }

    public ArrayList<Pin> fromEventLocations(List<GuideEventLocation> eventLocations) {
        ArrayList<Pin> pins = new ArrayList<>();

        for (GuideEventLocation eventLocation : eventLocations) {
            GuideLocation location = eventLocation.getLocation();
            // Event rows with no linked location are skipped.
            if (location == null) {
                continue;
            }
            boolean isGmap = location.isGmaps();
            if (isGmap) {
                if (hasGoogleMaps) {
                    pins.add(new Pin.GmapEventPin((int) location.getId().longValue(),
                            (int) eventLocation.getEventId().longValue()));
                } else {
                    pins.add(new Pin.GmapWebPin(location));
                }
            } else {
                // Non-gmaps locations go through the region lookup and can add several interactive
                // pins for one link.
                addPinsAtLocation((int) location.getId().longValue(), pins);
            }
        }

        return pins;
    }

    public ArrayList<Pin> fromLocation(int locationId) {
        GuideLocation location = locationDao.load((long) locationId);
        // A location id that loads nothing is not rejected and falls through to the region lookup.
        if (location != null
                && "gmaps".equalsIgnoreCase(location.getLocationType())) {
            // Gmaps pins need an event or poi id alongside the location, and this method has
            // neither.
            throw new RuntimeException("Use fromPoiLocation() or fromEventLocation() for gmaps location.");
        }
        ArrayList<Pin> pins = new ArrayList<>();
        addPinsAtLocation(locationId, pins);
        return pins;
    }

    public ArrayList<Pin> fromPoi(int poiId) {
        List<GuidePoiLocation> poiLocations = poiLocationDao.queryBuilder()
                .where(GuidePoiLocationDao.Properties.PoiId.eq(poiId))
                .list();
        return fromPoiLocations(poiLocations);
    }

    /**
     * Works like fromEventLocations, but Google Maps pins carry the poi id instead of an event id.
     */
    public ArrayList<Pin> fromPoiLocations(List<GuidePoiLocation> poiLocations) {
        ArrayList<Pin> pins = new ArrayList<>();

        for (GuidePoiLocation poiLocation : poiLocations) {
            GuideLocation location = poiLocation.getLocation();
            if (location == null) {
                continue;
            }
            boolean isGmap = location.isGmaps();
            if (isGmap) {
                if (hasGoogleMaps) {
                    pins.add(new Pin.GmapPoiPin((int) location.getId().longValue(),
                            (int) poiLocation.getPoiId().longValue()));
                } else {
                    pins.add(new Pin.GmapWebPin(location));
                }
            } else {
                addPinsAtLocation((int) location.getId().longValue(), pins);
            }
        }

        return pins;
    }
}
