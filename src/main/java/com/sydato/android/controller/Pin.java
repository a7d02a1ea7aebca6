/*
 * A Serializable hierarchy of map targets. The base class holds a guide location id and looks up
 * its name; each subclass adds the id that target needs. PinDropper sends Interactive pins to map
 * viewers and turns the rest into coordinates for the maps app, taken from the pin itself for
 * GmapWebPin or from the guide's location table for the others. Every field is a primitive or a
 * String, which keeps the classes serializable.
 */
package com.sydato.android.controller;

import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.persistence.guide.GuideVenue;
import com.sydato.persistence.guideset.guide.Location;

import java.io.Serializable;

/**
 * A place to show on a map: a location of the guide on one of its own maps (Interactive), a
 * location of the guide on Google Maps for an event, a POI or an ad hoc schedule item, or a bare
 * position for a web map when the device has no Google Maps (GmapWebPin). PinFactory makes them.
 */
public abstract class Pin implements Serializable {

    /** The guide location the pin marks, 0 when it marks no location of the guide. */
    protected final int locationId;

    /**
     * Subclasses that have no guide location pass 0.
     */
    protected Pin(int locationId) {
        this.locationId = locationId;
    }

    public int getLocationId() {
        return locationId;
    }

    /** The name of the marked place; a location of the guide is looked up in its database. */
    public String getLocationName(DaoSession session) {
        // The id is widened to long for the DAO key. Without a row, the name is null.
        GuideLocation location = session.getGuideLocationDao().load((long) locationId);
        return location != null ? location.getName() : null;
    }

    /** The guide's venue, at its own position. */
    public static Pin getVenuePin(GuideVenue venue) {
        // The venue's name and coordinates become a web pin with location id 0.
        return new GmapWebPin(venue.getName(), venue.getLatitude(), venue.getLongitude());
    }

    /** A location on one of the guide's maps. */
    public static class Interactive extends Pin {
        /**
         * The map that PinDropper passes to MapParams with the location.
         */
        private final int mapId;

        public Interactive(int locationId, int mapId) {
            super(locationId);
            this.mapId = mapId;
        }

        public int getMapId() {
            return mapId;
        }
    }

    /** A Google Maps location of the guide where an event takes place. */
    public static class GmapEventPin extends Pin {
        private final int eventId;

        public GmapEventPin(int locationId, int eventId) {
            super(locationId);
            this.eventId = eventId;
        }

        public int getEventId() {
            return eventId;
        }
    }

    /** A Google Maps location of the guide where a point of interest is. */
    public static class GmapPoiPin extends Pin {
        private final int poiId;

        public GmapPoiPin(int locationId, int poiId) {
            super(locationId);
            this.poiId = poiId;
        }

        public int getPoiId() {
            return poiId;
        }
    }

    /** The location of an ad hoc schedule item, read from the item itself. */
    public static class GmapAdHocSchedulePin extends Pin {
        private final int adHocScheduleItemId;

        public GmapAdHocSchedulePin(int adHocScheduleItemId) {
            // Location id 0: the pin carries only the schedule item's id.
            super(0);
            this.adHocScheduleItemId = adHocScheduleItemId;
        }

        public int getAdHocScheduleItemId() {
            return adHocScheduleItemId;
        }
    }

    /** A named position, shown on a web map. */
    public static class GmapWebPin extends Pin {
        private final String name;
        private final double latitude;
        private final double longitude;

        /**
         * Keeps the guide location's id, unlike the other web pin constructors, which pass 0.
         */
        public GmapWebPin(GuideLocation location) {
            super((int) location.getId().longValue());
            this.name = location.getName();
            // A missing coordinate is stored as 0.0, so this pin always has numbers.
            this.latitude = location.getLatitude() != null ? location.getLatitude() : 0.0;
            this.longitude = location.getLongitude() != null ? location.getLongitude() : 0.0;
        }

        public GmapWebPin(Location location) {
            this(location.name, location.latitude, location.longitude);
        }

        /**
         * Package-private; Pin.getVenuePin and the Location constructor go through it. Null
         * coordinates become 0.0.
         */
        GmapWebPin(String name, Double latitude, Double longitude) {
            super(0);
            this.name = name;
            this.latitude = latitude != null ? latitude : 0.0;
            this.longitude = longitude != null ? longitude : 0.0;
        }

        @Override
        public String getLocationName(DaoSession session) {
            return name;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
